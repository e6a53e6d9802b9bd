package com.zaldefen.ulifeplus.ui.login;

import com.zaldefen.ulifeplus.base.Presenter;

/**
 * 网络检测presenter层接口
 */
interface NetCheckPresenterContract extends Presenter<NetCheckView> {
}
