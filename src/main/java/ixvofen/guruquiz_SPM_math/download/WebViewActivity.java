/*
 * Subclasses choose the page by overriding getPageUrl. onCreate enables JavaScript, installs the
 * link handler and loads that URL once.
 */
package ixvofen.guruquiz_SPM_math.download;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ixvofen.guruquiz_SPM_math.R;

/**
 * Shows the web page in the "url" extra; links open inside the same WebView.
 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_page);
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.loadUrl(getPageUrl());
	}

	protected String getPageUrl() {
		return getIntent().getStringExtra("url");
	}

	public void setBack(View v) {
		finish();
	}
}
