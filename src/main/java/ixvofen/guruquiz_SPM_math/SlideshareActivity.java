package ixvofen.guruquiz_SPM_math;

import com.utils.Constants;

import ixvofen.guruquiz_SPM_math.download.WebViewActivity;

/**
 * Shows the slide deck at the URL in Constants.KEY_URL.
 */
public class SlideshareActivity extends WebViewActivity {

	@Override
	protected String getPageUrl() {
		return getIntent().getStringExtra(Constants.KEY_URL);
	}
}
