/*
 * Turns a tapped chapter into its leaderboard id and starts GooglePlayMainActivity with that id.
 */
package ixvofen.guruquiz_SPM_math;

import android.content.Intent;
import android.os.Bundle;

import ixvofen.guruquiz_SPM_math.googleplayservices.GooglePlayMainActivity;
import ixvofen.guruquiz_SPM_math.googleplayservices.LeaderboardIds;
import ixvofen.guruquiz_SPM_math.model.Chapter;

/**
 * Lists the chapters; tapping one shows that chapter's Play Games leaderboard.
 */
public class ScoreActivity extends ChapterChooserActivity {
	private final LeaderboardIds leaderboardIds = new LeaderboardIds();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ids are filled here, with this activity as the argument, before any tap can reach
		// onChapterClick.
		leaderboardIds.initLeaderBoardIds(this);
	}

	@Override
	protected void onChapterClick(Chapter chapter) {
		Intent intent = new Intent(this, GooglePlayMainActivity.class);
		// The lookup key is the chapter's name, not its id.
		intent.putExtra("LEADERBOARD_ID", leaderboardIds.getLeaderBoardIds(chapter.getName()));
		startActivity(intent);
	}
}
