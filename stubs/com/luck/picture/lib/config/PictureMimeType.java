// Stand-in for PictureSelector v2.2.x config.PictureMimeType (com.github.LuckSiege.PictureSelector, not served by any registry): the media kinds.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
