package com.zaldefen.ulifeplus.ui.onlineweb;

import android.webkit.WebSettings;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;

/**
 * 在线网页：设置 WebView(页面用脚本 shareInfo() 交出分享内容)
 */
public class OnLineWebPresenter extends BasePresenter<Object> implements OnLineWebView {

    public void setupWebSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    public void onResult(String devId, DevResult result) {
    }

    @Override
    public void onResult(PlatResult result) {
    }
}
