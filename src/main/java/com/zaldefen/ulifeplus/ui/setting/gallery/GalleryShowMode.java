/*
 * Picks the gallery's starting file type and whether its tab bar shows.
 */
package com.zaldefen.ulifeplus.ui.setting.gallery;

public enum GalleryShowMode {
    OnlyShowVideo,
    OnlyShowPicture,
    ShowAll
}
