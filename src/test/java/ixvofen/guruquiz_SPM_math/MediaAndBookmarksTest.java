/*
 * Tests a chapter's video and slide-deck lists, their players, and bookmarks. `openChapter1` goes
 * from a tagged home button to the chapter list and then to chapter 1's media list.
 * `populateItems` makes the list create its row views, so the tests click and read real child
 * views instead of adapter views. Bookmark state is read from the drawable of a row's heart. A
 * change made in the favourites screen reaches the open media list through a value stored in the
 * default shared preferences.
 */
package ixvofen.guruquiz_SPM_math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J7-J10: videos and slide decks of a chapter, their players, and bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class MediaAndBookmarksTest {

	/** Home button with this tag -> chapter list -> chapter 1's media list, rows laid out. */
	private static ListView openChapter1(String tag) {
		// Tag "1" opens the video lists and tag "2" opens the slide-deck lists, so both kinds go
		// through the same chapter screens.
		MainAcitivity home = Robolectric.setupActivity(MainAcitivity.class);
		home.getWindow().getDecorView().findViewWithTag(tag).performClick();
		Activity chapters = start(shadowOf(home).getNextStartedActivity(), YoutubeSlideShareChapterActivity.class);
		ListView lv = chapters.findViewById(R.id.chapterlistview);
		// Without this call the list has no child views, and `performItemClick` and `getChildAt`
		// would find no rows.
		shadowOf(lv).populateItems();
		shadowOf(lv).performItemClick(0);
		Activity list = start(shadowOf(chapters).getNextStartedActivity(), YoutubeSlideShareListActivity.class);
		lv = list.findViewById(R.id.chapterlistview);
		shadowOf(lv).populateItems();
		return lv;
	}

	private static <T extends Activity> T start(Intent intent, Class<T> cls) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static String title(ListView lv, int row) {
		// Reads a child view, so the list must have been populated first.
		return ((TextView) lv.getChildAt(row).findViewById(R.id.rowchaptername)).getText().toString();
	}

	private static String loaded(View parent) {
		// Row thumbnails and the players load into a `WebView`, so the URL it last loaded shows
		// what was displayed.
		return shadowOf((WebView) parent.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	private static void answer(int button) { // "Yes" is BUTTON_NEGATIVE, "No" BUTTON_POSITIVE
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int heart(ListView lv) {
		// Populates again each time, so the heart reflects the adapter's current state after a
		// bookmark change.
		shadowOf(lv).populateItems();
		ImageView heart = lv.getChildAt(0).findViewById(R.id.favoriteView);
		return shadowOf(heart.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void videosPlayOnlineAndToastOffline() {
		ListView lv = openChapter1("1");
		assertEquals(2, lv.getChildCount());
		assertEquals("Physical quantities explained", title(lv, 0));
		assertEquals("Using a micrometer screw gauge", title(lv, 1));
		// The thumbnail URL is built from the video's bare ID.
		assertEquals("http://img.youtube.com/vi/dQw4w9WgXcQ/hqdefault.jpg", loaded(lv.getChildAt(0)));

		// watch?v= and youtu.be links both give the bare id; the player embeds it
		String[] ids = { "dQw4w9WgXcQ", "9bZkp7q19f0" };
		// The rows were created with the list activity as their context, so that context is where
		// started intents are recorded.
		Activity list = (Activity) lv.getContext();
		for (int i = 0; i < 2; i++) {
			lv.getChildAt(i).performClick();
			Intent play = shadowOf(list).getNextStartedActivity();
			assertEquals(ids[i], play.getStringExtra(Constants.KEY_ID));
			Activity player = start(play, YoutubeVideoLoadActivity.class);
			assertEquals("http://www.youtube.com/embed/" + ids[i], loaded(player.getWindow().getDecorView()));
		}

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, a tap shows the toast and starts nothing.
		shadowOf(cm).setActiveNetworkInfo(null);
		lv.getChildAt(0).performClick();
		assertEquals("Oops !! No internet connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void slideDecksOpenTheirUrl() {
		ListView lv = openChapter1("2");
		assertEquals(2, lv.getChildCount());
		assertEquals("Measurement notes", title(lv, 0));
		assertEquals("Errors in measurement", title(lv, 1));
		// For slide decks, the row thumbnail is the deck's image URL on the local server, loaded
		// as it is.
		assertEquals("http://localhost:8765/files/card_1b.png", loaded(lv.getChildAt(1)));

		lv.getChildAt(1).performClick();
		Intent open = shadowOf((Activity) lv.getContext()).getNextStartedActivity();
		String url = "http://localhost:8765/files/product_notes.pdf";
		// The row passes its deck URL in `KEY_URL`, and `SlideshareActivity` loads that same URL.
		assertEquals(url, open.getStringExtra(Constants.KEY_URL));
		Activity slides = start(open, SlideshareActivity.class);
		assertEquals(url, loaded(slides.getWindow().getDecorView()));
	}

	@Test
	public void bookmarkRoundTrip() {
		ListView lv = openChapter1("1");
		YoutubeSlideShareListActivity list = (YoutubeSlideShareListActivity) lv.getContext();
		// `heart` means not bookmarked and `heart2` means bookmarked.
		assertEquals(R.drawable.heart, heart(lv));
		lv.getChildAt(0).findViewById(R.id.favoriteView).performClick();
		answer(AlertDialog.BUTTON_POSITIVE); // "No": unchanged
		assertEquals(R.drawable.heart, heart(lv));
		lv.getChildAt(0).findViewById(R.id.favoriteView).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE); // "Yes": bookmarked
		assertEquals(R.drawable.heart2, heart(lv));

		// The media list's own button opens the favourites screen.
		list.openFavoriteActivity(null);
		FavoriteListActivity fav = start(shadowOf(list).getNextStartedActivity(), FavoriteListActivity.class);
		ListView favList = fav.findViewById(R.id.chapterlistview);
		shadowOf(favList).populateItems();
		assertEquals(1, favList.getChildCount());
		assertEquals("Physical quantities explained", title(favList, 0));
		TextView date = favList.getChildAt(0).findViewById(R.id.dateView);
		// The row shows today's date in `dd MMM,yyyy` form, which is the day the bookmark was
		// saved.
		assertEquals(new SimpleDateFormat("dd MMM,yyyy").format(new Date()), date.getText().toString());

		// the star removes it; the open media list reloads through the stored timestamp
		favList.getChildAt(0).findViewById(R.id.favoriteView).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		// Removing a bookmark writes `KEY_DATA_UPDATED`, and the still-open media list reloads
		// because of it.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(fav).contains(Constants.KEY_DATA_UPDATED));
		// The favourites adapter is emptied in place, with no need to reopen the screen.
		assertEquals(0, favList.getAdapter().getCount());
		assertEquals(R.drawable.heart, heart(lv));
	}
}
