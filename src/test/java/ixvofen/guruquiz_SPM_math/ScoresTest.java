/*
 * Tests the leaderboard flow from the score screen to `GooglePlayMainActivity`. That activity
 * reads `LEADERBOARD_ID` and an optional `HIGH_SCORE` extra. It starts the leaderboard intent with
 * `GamesClient` extras, adding the best score only when one was passed, and then finishes.
 */
package ixvofen.guruquiz_SPM_math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.android.gms.games.GamesClient;

import ixvofen.guruquiz_SPM_math.googleplayservices.GooglePlayMainActivity;
import ixvofen.guruquiz_SPM_math.googleplayservices.LeaderboardIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J5, J6: a chapter's leaderboard from the score screen, and submitting a score to it. */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

	@Test
	public void chapterTapShowsItsLeaderboard() {
		MainAcitivity home = Robolectric.setupActivity(MainAcitivity.class);
		home.openScore(null);
		ScoreActivity scores = Robolectric.buildActivity(ScoreActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		ListView list = (ListView) scores.findViewById(R.id.chapterlistview);
		// Row 2 is the chapter whose leaderboard ID is the `leaderboard_heat` string resource.
		list.performItemClick(null, 2, 0);
		Intent play = shadowOf(scores).getNextStartedActivity();
		assertEquals(GooglePlayMainActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(scores.getString(R.string.leaderboard_heat), play.getStringExtra("LEADERBOARD_ID"));

		// Without a score, the board is shown and nothing is submitted.
		GooglePlayMainActivity board = Robolectric.buildActivity(GooglePlayMainActivity.class, play).setup().get();
		Intent shown = shadowOf(board).getNextStartedActivity();
		assertEquals(play.getStringExtra("LEADERBOARD_ID"), shown.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));
		// No `HIGH_SCORE` extra was sent, so no best score is passed on.
		assertFalse(shown.hasExtra(GamesClient.EXTRA_BEST_SCORE));
		assertTrue(board.isFinishing());

		LeaderboardIds ids = new LeaderboardIds();
		ids.initLeaderBoardIds(scores);
		// `LeaderboardIds` returns an empty string for a chapter name it does not know, and does
		// not throw.
		assertEquals("", ids.getLeaderBoardIds("No such chapter"));
	}

	@Test
	public void highScoreIsSubmittedBeforeTheBoardShows() {
		// A board ID and a score are sent directly, without going through the score screen.
		Intent intent = new Intent().putExtra("LEADERBOARD_ID", "board-j6").putExtra("HIGH_SCORE", 42);
		GooglePlayMainActivity board = Robolectric.buildActivity(GooglePlayMainActivity.class, intent).setup().get();
		Intent shown = shadowOf(board).getNextStartedActivity();
		assertEquals("board-j6", shown.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));
		// The int score 42 comes back as a long. The default of -1 would show if it had not been
		// passed on.
		assertEquals(42L, shown.getLongExtra(GamesClient.EXTRA_BEST_SCORE, -1));
		assertTrue(board.isFinishing());
	}
}
