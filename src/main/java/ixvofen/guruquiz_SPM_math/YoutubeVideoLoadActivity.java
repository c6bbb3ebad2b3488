package ixvofen.guruquiz_SPM_math;

import com.utils.Constants;

import ixvofen.guruquiz_SPM_math.download.WebViewActivity;

/**
 * Plays the YouTube video whose id comes in Constants.KEY_ID, in the page's embedded player.
 */
public class YoutubeVideoLoadActivity extends WebViewActivity {

	@Override
	protected String getPageUrl() {
		return "http://www.youtube.com/embed/" + getIntent().getStringExtra(Constants.KEY_ID);
	}
}
