/*
 * Shows a web page from the "url" extra in a WebView. The screen title follows the page title, and
 * a progress indicator is shown while each page loads. The current URL is saved on state save and
 * reloaded when the activity is recreated. Both the back key and the back button close the screen.
 */
package com.bridetra.bb.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bridetra.res.R;
import com.bridetra.bb.util.ActivityStackManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 显示传入的网页地址，并以网页标题作为页面标题
 */
public class WebViewActivity extends BaseActivity {

	@InjectView(R.id.webview)
	WebView webView;

	@InjectView(R.id.title)
	TextView web_title;

	private String url;
	@Override
	public void registerListener() {
	}

	@Override
	public void unregisterListener() {
	}

	@Override
	public void onMessageEvent(Object source, int event, Object message) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		ButterKnife.inject(this);
		// The right-hand title-bar button is hidden because this screen has no action for it.
		ButterKnife.findById(this,R.id.btn_right).setVisibility(View.GONE);

		url = getIntent().getStringExtra("url");

		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		// After recreation the saved URL wins over the extra, so the user returns to the page they
		// had reached.
		if(savedInstanceState != null && savedInstanceState.getString("url") != null){
			url = savedInstanceState.getString("url");
		}
		initWebView();
		// The WebView must be configured before loading, so that the clients catch the first
		// page's callbacks.
		webView.loadUrl(url);
	}


	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {

		// 屏幕自适应填充
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);

		settings.setSupportZoom(false);// 不能放大缩小
		settings.setBuiltInZoomControls(false);
		// An initial scale of 100 means 100 percent; together with the wide viewport this fixes
		// the page size, since zoom is off.
		webView.setInitialScale(100);
		settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		settings.setUseWideViewPort(true);


		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
			@Override
			public void onReceivedTitle(WebView view, String title) {
				try {
					web_title.setText(title);
				} catch (Exception e) {
					e.printStackTrace();
				}
				super.onReceivedTitle(view, title);
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return false;
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// showProgress and dismissProgress come in pairs; every finished or failed load
				// dismisses what its start showed.
				showProgress(); 
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				dismissProgress();
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				dismissProgress();
				// show loading error
				web_title.setText("加载失败");

				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});
	}


	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the superclass teardown.
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen rather than stepping back through page history. All other keys
		// get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@OnClick(R.id.btn_back)
	public void quickBacl(View v) {
		// Closes through ActivityStackManager, unlike the back key, which calls finish directly.
		ActivityStackManager.getInstance().finishActivity(this);
	}
	/**
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause(); 
		// Umeng analytics needs onPause and onResume in pairs to measure time spent on this
		// screen.
		MobclickAgent.onPause(this);
	}
	/**
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	} 
	@Override
	protected void onSaveInstanceState(Bundle outState) {  
		// Stores the page now shown, which may differ from the starting extra after navigation;
		// onCreate reads it back under "url".
		outState.putString("url", webView.getUrl());
		super.onSaveInstanceState(outState);
	} 
}
