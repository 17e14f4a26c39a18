// Stand-in for MobSDK (Mob's ShareSDK host, not served by any registry): no Mob host; init has nothing to set up.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context ctx) {
        // no Mob host to register with
    }
}
