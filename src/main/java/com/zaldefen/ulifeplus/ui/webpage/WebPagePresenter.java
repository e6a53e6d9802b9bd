/*
 * Holds one local URI string for the web screen to read back, and turns on JavaScript and DOM
 * storage for a WebView. Platform and device results are ignored.
 */
package com.zaldefen.ulifeplus.ui.webpage;

import android.webkit.WebSettings;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;

/**
 * 网页：保存加载失败时换用的本地地址，设置 WebView
 */
public class WebPagePresenter extends BasePresenter<Object> implements WebPageContract {

    /**
     * Null until setLocalUri is called.
     */
    private String localUri;

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }

    public String getLocalUri() {
        return localUri;
    }

    public void initWebSettings(WebSettings settings) {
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
