package ixvofen.guruquiz_SPM_math;

import android.content.Intent;

import com.utils.Constants;

import ixvofen.guruquiz_SPM_math.model.Chapter;

/**
 * Lists the chapters for the videos (category 1) or slide decks (category 2) in the "category"
 * extra; tapping one opens that chapter's media list.
 */
public class YoutubeSlideShareChapterActivity extends ChapterChooserActivity {

	@Override
	protected void onChapterClick(Chapter chapter) {
		Intent intent = new Intent(this, YoutubeSlideShareListActivity.class);
		intent.putExtra(Constants.KEY_CATEGORY,
				getIntent().getIntExtra(Constants.KEY_CATEGORY, Constants.CATEGORY_YOUTUBE));
		intent.putExtra(Constants.KEY_CHAPTER_ID, chapter.getId());
		startActivity(intent);
	}
}
