/*
 * Shows a titled web page in a WebView and falls back to a local page when loading fails. launch
 * packs the title, URL and fallback URI into extras and starts the WebPageActivityCM subclass.
 * handleIntent stores the fallback URI on the presenter and sets the title. It then installs
 * clients that show or hide loading, log progress, and load the fallback on a load error or when
 * the page title contains 404, 500 or "error". Only after that does it load the URL. The back key
 * walks the web history unless the fallback page is showing.
 */
package com.zaldefen.ulifeplus.ui.webpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import app.device.session.log.Logger;

public class WebPageActivity extends BaseActivity<WebPagePresenter> {

	public static void launch(Activity activity, String title, String url, String localUri) {
		// The extra keys put here must match the ones handleIntent reads.
		Intent intent = new Intent(activity, WebPageActivityCM.class);
		intent.putExtra("EXTRA_PAGE_TITLE", title);
		intent.putExtra("EXTRA_URL", url);
		intent.putExtra("EXTRA_LOCAL_URI", localUri);
		activity.startActivity(intent);
	}

	@BindView(R.id.back_img)
	ImageView mBackImg;
	@BindView(R.id.text_title)
	TextView mTextTitle;
	@BindView(R.id.webView)
	WebView mWebView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webpage;
	}

	@SuppressLint("JavascriptInterface")
	@Override
	protected void handleIntent(Intent intent) {
		// Stored first, because both error handlers installed below read the fallback URI from the
		// presenter.
		presenter.setLocalUri(intent.getStringExtra("EXTRA_LOCAL_URI"));

		mTextTitle.setText(intent.getStringExtra("EXTRA_PAGE_TITLE"));

		// 初始化webview设置
		presenter.initWebSettings(mWebView.getSettings());
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Logger.log("WebPageActivity", "onPageStarted");
				// Dismissing before showing means each page start begins from a dismissed loading
				// state.
				dismissLoading();
				super.onPageStarted(view, url, favicon);
				showLoading();
				Logger.log("WebPageActivity", "showLoading");
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Logger.log("WebPageActivity", "onPageFinished");
				super.onPageFinished(view, url);
				dismissLoading();
				Logger.log("WebPageActivity", "dismissLoading");
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Logger.log("WebPageActivity", "onReceivedError >>> errorCode=" + errorCode);
				// Falls back only when a non-empty local URI was supplied; otherwise the error
				// page stays.
				if (!TextUtils.isEmpty(WebPageActivity.this.presenter.getLocalUri())) {
					view.loadUrl(WebPageActivity.this.presenter.getLocalUri());
				}
			}
		});

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				Logger.log("WebPageActivity", "onProgressChanged >>> newProgress=" + newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				Logger.log("WebPageActivity", "onReceivedTitle >>> title=" + title);
				// For example, a title of "404 Not Found" matches on "404", and "Server Error"
				// matches once lowercased. Both the title and the local URI must be non-empty.
				if (!TextUtils.isEmpty(WebPageActivity.this.presenter.getLocalUri()) && !TextUtils.isEmpty(title) && (
						title.contains("404") || title.contains("500")
								|| title.toLowerCase().contains("error"))) {
					view.loadUrl(WebPageActivity.this.presenter.getLocalUri());
				}
			}
		});

		// Loaded last so the first page's callbacks reach the clients set above.
		mWebView.loadUrl(intent.getStringExtra("EXTRA_URL"));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			// The WebView is destroyed before super.onDestroy runs the base teardown.
			mWebView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.log("WebPageActivity", "mWebView.getUrl()=" + mWebView.getUrl());
		Logger.log("WebPageActivity", "mPresenter.getLocalUri()=" + presenter.getLocalUri().toString());
		// While the local fallback page is showing, back skips the web history and goes to the
		// default key handling.
		if (mWebView.getUrl().equals(presenter.getLocalUri().toString())) {
			return super.onKeyDown(keyCode, event);
		}
		// Otherwise BACK steps back through the web history and consumes the key. Other keys, or
		// an empty history, fall through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The header's back image behaves like the system back action.
	 */
	@OnClick(R.id.back_img) public void onViewClicked() {
		onBackPressed();
	}
}
