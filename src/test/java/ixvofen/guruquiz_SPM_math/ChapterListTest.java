/*
 * Walks the chapter screens and the question database through Robolectric. The first test goes
 * from the home screen to the chapter list and then to a chapter's sub-chapters, and checks the
 * `AppConstant.currentChapter` value the tap leaves behind. The second test runs the question
 * queries on one `MyDatabase` and then deletes rows. Its counts only hold in the order written,
 * because each delete changes what every later query returns.
 */
package ixvofen.guruquiz_SPM_math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ixvofen.guruquiz_SPM_math.model.MyDatabase;
import ixvofen.guruquiz_SPM_math.model.Question;
import ixvofen.guruquiz_SPM_math.utils.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Vector;

/** J3, J4, J18, J19: chapters and sub-chapters from the shipped database, its question queries, the banner. */
@RunWith(RobolectricTestRunner.class)
public class ChapterListTest {

	@Test
	public void chapterTapOpensItsSubChapters() {
		// A real home activity is set up so that `openNext(null)` produces the intent that the
		// chapter list is then built from.
		MainAcitivity home = Robolectric.setupActivity(MainAcitivity.class);
		home.openNext(null);
		ChapterListActivity chapters = Robolectric.buildActivity(ChapterListActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		ListView list = (ListView) chapters.findViewById(R.id.chapterlistview);
		// The list has three chapters, and `layoutAddView` gets exactly one child view added
		// during setup.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(1, ((LinearLayout) chapters.findViewById(R.id.layoutAddView)).getChildCount());

		android.view.View first = list.getAdapter().getView(0, null, list);
		assertEquals("1. Introduction to Physics", ((TextView) first.findViewById(R.id.rowchaptername)).getText().toString());
		ImageView firstImage = (ImageView) first.findViewById(R.id.chapterrowimageview);
		// The first row's image does not come from the launcher icon resource, so it was loaded
		// from the assets.
		assertNotEquals(R.drawable.ic_launcher, shadowOf(firstImage.getDrawable()).getCreatedFromResId());
		// "Heat" has no image in the assets: the launcher icon stands in.
		ImageView thirdImage = (ImageView) list.getAdapter().getView(2, null, list).findViewById(R.id.chapterrowimageview);
		assertEquals(R.drawable.ic_launcher, shadowOf(thirdImage.getDrawable()).getCreatedFromResId());

		// Tapping row 1, the second chapter, starts the sub-chapter screen. The `ID` extra is the
		// string "2", which is the 1-based chapter number and not the row index.
		list.getAdapter().getView(1, null, list).performClick();
		Intent sub = shadowOf(chapters).getNextStartedActivity();
		assertEquals(SubChapterListActivity.class.getName(), sub.getComponent().getClassName());
		assertEquals("2", sub.getStringExtra("ID"));
		// The tap also stores the chapter in static state, and the extra-less start further down
		// relies on that value.
		assertEquals("Force And Motion", AppConstant.currentChapter.getName());

		SubChapterListActivity subChapters = Robolectric.buildActivity(SubChapterListActivity.class, sub).setup().get();
		ListAdapter rows = ((ListView) subChapters.findViewById(R.id.chapterlistview)).getAdapter();
		assertEquals(2, rows.getCount());
		assertEquals("Linear Motion", rows.getItem(0));
		assertEquals("Momentum", rows.getItem(1));

		// Without the extra, the chapter picked last is used.
		subChapters = Robolectric.buildActivity(SubChapterListActivity.class).setup().get();
		// This count is only two because `AppConstant.currentChapter` still holds "Force And
		// Motion" from the tap above.
		assertEquals(2, ((ListView) subChapters.findViewById(R.id.chapterlistview)).getAdapter().getCount());
	}

	@Test
	public void questionQueriesAndDeletesKeepTheCopiedDatabase() {
		MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication());
		// There are 10 questions in all, 4 of them in chapter "2" and 2 in the sub-chapter
		// "Momentum". A null chapter ID matches none and does not throw.
		assertEquals(10, db.getAllQuestion().size());
		Vector<Question> chapter2 = db.getAllQuestionsByChapterID("2");
		assertEquals(4, chapter2.size());
		assertTrue(chapter2.get(0).toString().contains("chapter=2"));
		assertEquals(2, db.getAllQuestionsBySubChapterName("Momentum").size());
		assertEquals(0, db.getAllQuestionsByChapterID(null).size());

		// Entry 7 is one of the two "Momentum" questions, so that count drops from 2 to 1.
		db.deleteEntry(7);
		assertEquals(1, db.getAllQuestionsBySubChapterName("Momentum").size());
		// A second instance opens the copy already in place instead of copying the file again.
		assertEquals(9, new MyDatabase(RuntimeEnvironment.getApplication()).getAllQuestion().size());
		// After this step, the copied file is empty for any later query made through this
		// instance.
		db.deleteAllRows();
		assertEquals(0, db.getAllQuestion().size());
	}
}
