package com.zaldefen.ulifeplus.ui.setting.gallery;

import com.zaldefen.ulifeplus.base.Presenter;

/**
 * 相册页面的Presenter接口约定
 *
 */

interface GalleryPresenterContract extends Presenter<GalleryView> {

}
