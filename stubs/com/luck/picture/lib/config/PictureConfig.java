// Stand-in for PictureSelector v2.2.x config.PictureConfig (com.github.LuckSiege.PictureSelector, not served by any registry): request code and selection mode.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static final int CHOOSE_REQUEST = 188;

    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
