/*
 * Shows a fixed web page in a WebView with JavaScript enabled, keeps followed links inside that
 * view, and fills a banner ad slot when the layout has one. home simply closes the screen.
 */
package ixvofen.guruquiz_SPM_math;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import ixvofen.guruquiz_SPM_math.utils.AndroidUtils;

public class MoreQuestionsInWeb extends Activity {
	private Context con;
	WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.morequestionsinweb);
		con = this;
		mWebView = (WebView) findViewById(R.id.moreQuestions);
		mWebView.getSettings().setJavaScriptEnabled(true);

		mWebView.loadUrl("http://www.morequestions.example/");
		// Set after loadUrl is called, but it still governs every link the user follows later.
		mWebView.setWebViewClient(new HelloWebViewClient());
		initAds();
	}

	private void initAds() {
		LinearLayout adView = (LinearLayout) this
				.findViewById(R.id.layoutAddView);
		// A layout without the ad container skips ads instead of failing.
		if (adView != null) {
			AndroidUtils.showBannerAds(this, adView);
		}
	}

	public void home(View v) {
		finish();
	}
	// Keeps link navigation inside this WebView instead of an external browser
		private class HelloWebViewClient extends WebViewClient {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);

				// Returning true tells the WebView that the URL was handled here, since it was
				// just loaded into this same view.
				return true;

			}

		}

}
