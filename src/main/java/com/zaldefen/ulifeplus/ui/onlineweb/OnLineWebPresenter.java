/*
 * setupWebSettings only passes the settings to the inherited initWebSettings, so both screens set
 * up their WebView the same way.
 */
package com.zaldefen.ulifeplus.ui.onlineweb;

import android.webkit.WebSettings;

import com.zaldefen.ulifeplus.ui.webpage.WebPagePresenter;

/**
 * 在线网页：与网页相同的 WebView 设置(页面用脚本 shareInfo() 交出分享内容)
 */
public class OnLineWebPresenter extends WebPagePresenter implements OnLineWebView {

    public void setupWebSettings(WebSettings settings) {
        initWebSettings(settings);
    }
}
