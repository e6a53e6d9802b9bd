/*
 * Shows a web page in a WebView and lets the user share the data that page supplies. handleIntent
 * sets the title from EXTRA_PAGE_TITLE, hands the WebView settings to the presenter, installs both
 * clients and loads EXTRA_URL. After each page finishes, the client runs the page's shareInfo()
 * through alert(). onJsAlert catches that alert and parses its JSON into the four share fields,
 * which the share button later passes to OnekeyShare. The share button is hidden on the start page
 * and shown on any page reached from it.
 */
package com.zaldefen.ulifeplus.ui.onlineweb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.session.log.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.mob.MobSDK;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import org.json.JSONException;
import org.json.JSONObject;

public class OnLineWebActivity extends BaseActivity<OnLineWebPresenter> {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.onLineWebView)
    WebView mWebView;
    @BindView(R.id.right_img)
    ImageView mRightImage;
    /**
     * Filled only by onJsAlert, from the keys URL, Title, Content and Picture. They stay null
     * until a page returns share data, so tapping share before that passes nulls to the share
     * builder.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String sharePicture;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_onlineweb;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.back_img, R.id.right_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.right_img:
                share(shareUrl, shareTitle, shareContent, sharePicture);
                break;
            default:
        }
    }

    /**
     * Builds a new OnekeyShare panel on each tap, and MobSDK.init runs first on every call so the
     * SDK is set up before the builder is used. The same url serves as title link, content link
     * and site link, and the site name is the app name.
     */
    private void share(String url, String title, String content, String sharePicture) {
        MobSDK.init(this);
        OnekeyShare ShareSDKBuilder = new OnekeyShare();
        ShareSDKBuilder.disableSSOWhenAuthorize();
        ShareSDKBuilder.setTitle(title);
        ShareSDKBuilder.setTitleUrl(url);
        ShareSDKBuilder.setText(content);
        ShareSDKBuilder.setImageUrl(sharePicture);
        ShareSDKBuilder.setUrl(url);
        ShareSDKBuilder.setSite(getString(com.annke.annkelight1.R.string.app_name));
        ShareSDKBuilder.setSiteUrl(url);
        // These three platforms are left out of the share panel.
        ShareSDKBuilder.addHiddenPlatform(SinaWeibo.NAME);
        ShareSDKBuilder.addHiddenPlatform(QQ.NAME);
        ShareSDKBuilder.addHiddenPlatform(Wechat.NAME);
        ShareSDKBuilder.show(this);
    }

    @Override
    protected void handleIntent(final Intent intent) {
        mTextTitle.setText(intent.getStringExtra("EXTRA_PAGE_TITLE"));
        presenter.setupWebSettings(mWebView.getSettings());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                Log.e("onPageFinished", "onPageFinished>>>>>" + s);
                // Calls the page's shareInfo() and passes its return value to alert(), which
                // onJsAlert below intercepts. If the page defines no shareInfo, the script throws
                // before alert runs and the share fields keep their previous values.
                view.loadUrl("javascript:alert(shareInfo())");
                // Exact string match against the start URL: the share button is hidden on that
                // page and shown on any other page that finishes loading.
                if (TextUtils.equals(s, intent.getStringExtra("EXTRA_URL"))) {
                    mRightImage.setVisibility(View.INVISIBLE);
                } else {
                    mRightImage.setVisibility(View.VISIBLE);
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("onPageFinished", "onPageFinished>>>>>" + url);
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                Logger.debug("OnLineWebActivity", message);
                // Confirming the result and returning true marks the alert as handled, so the
                // WebView shows no dialog.
                result.confirm();
                Log.e("jsResult", "jsResult>>>>>>>>" + message.toString());
                Log.e("jsResult", "jsResult>>>>>>" + result.toString());
                try {
                    // The alert text must be a JSON object with all four keys. getString throws on
                    // the first missing key, so fields read before it take the new values and
                    // fields after it keep their old ones.
                    JSONObject jsonObject = new JSONObject(message);
                    shareUrl = jsonObject.getString("URL");
                    shareTitle = jsonObject.getString("Title");
                    shareContent = jsonObject.getString("Content");
                    sharePicture = jsonObject.getString("Picture");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        // Loading runs last, after both clients are installed, so the first page's finish reaches
        // onPageFinished.
        mWebView.loadUrl(intent.getStringExtra("EXTRA_URL"));
    }
}
