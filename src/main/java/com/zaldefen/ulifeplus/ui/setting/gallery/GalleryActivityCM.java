/*
 * Picture-only gallery: setting OnlyShowPicture before the base setup makes the first load list
 * .jpg files.
 */
package com.zaldefen.ulifeplus.ui.setting.gallery;

import android.os.Bundle;

/**
 * Gallery page that only shows pictures.
 */
public class GalleryActivityCM extends GalleryActivity {
    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.setShowMode(GalleryShowMode.OnlyShowPicture);
        super.initData(savedInstanceState);
    }
}
