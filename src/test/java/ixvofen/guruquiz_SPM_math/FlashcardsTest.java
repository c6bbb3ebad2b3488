/*
 * Tests the flashcard screens, each time starting from a new home activity. `open` taps a chapter
 * row and returns the `FlashcardsActivity` built from the intent that row starts. Row 3 opens the
 * favourites list, so starring a card in one chapter can be checked by opening row 3 later.
 */
package ixvofen.guruquiz_SPM_math;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J11: a chapter's flashcards, turned from side A to B, and marked as favourites. */
@RunWith(RobolectricTestRunner.class)
public class FlashcardsTest {

	/**
	 * Builds a new home and chapter list on every call, so favourites stored by an earlier call
	 * can be seen in a later one.
	 */
	private FlashcardsActivity open(int row) {
		MainAcitivity home = Robolectric.setupActivity(MainAcitivity.class);
		home.onFlashcardsClick(null);
		FlashcardsChapterListActivity chapters = Robolectric.buildActivity(FlashcardsChapterListActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		ListView list = (ListView) chapters.findViewById(R.id.chapterlistview);
		assertEquals(4, list.getAdapter().getCount());
		// The list has four rows, and the tapped row picks the chapter to open.
		list.performItemClick(null, row, 0);
		Intent cards = shadowOf(chapters).getNextStartedActivity();
		return Robolectric.buildActivity(FlashcardsActivity.class, cards).setup().get();
	}

	private static String text(ListView list, int row) {
		// Renders the row again on each call, so it reflects the side the card shows now and not a
		// cached view.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.cardText)).getText().toString();
	}

	@Test
	public void cardTurnsBetweenItsSides() {
		ListView list = (ListView) open(0).findViewById(R.id.chapterlistview);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("SI unit of mass?", text(list, 0));
		// Each tap on row 0 switches between side A and side B.
		list.performItemClick(null, 0, 0);
		assertEquals("kilogram (kg)", text(list, 0));
		list.performItemClick(null, 0, 0);
		assertEquals("SI unit of mass?", text(list, 0));
	}

	@Test
	public void starredCardIsListedUnderFavourites() {
		ListView list = (ListView) open(0).findViewById(R.id.chapterlistview);
		View star = list.getAdapter().getView(0, null, list).findViewById(R.id.favoriteView);
		star.performClick();

		// Row 3 is the favourites list. After the star, it has two cards, with the starred card
		// first.
		ListView favourites = (ListView) open(3).findViewById(R.id.chapterlistview);
		assertEquals(2, favourites.getAdapter().getCount());
		assertEquals("SI unit of mass?", text(favourites, 0));

		// Unstarring from inside favourites takes the card out, so a new favourites list has one
		// row.
		favourites.getAdapter().getView(0, null, favourites).findViewById(R.id.favoriteView).performClick();
		assertEquals(1, ((ListView) open(3).findViewById(R.id.chapterlistview)).getAdapter().getCount());
	}
}
