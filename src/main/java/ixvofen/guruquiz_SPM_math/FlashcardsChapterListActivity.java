/*
 * Reuses the base chapter list, appends one extra entry to it, and starts the card screen for
 * whichever entry is tapped.
 */
package ixvofen.guruquiz_SPM_math;

import android.content.Intent;

import ixvofen.guruquiz_SPM_math.model.Chapter;
import ixvofen.guruquiz_SPM_math.model.MyDatabase;

import java.util.Vector;

/**
 * Lists the chapters and, last, the favourite cards (id "fav"); tapping one shows its flashcards.
 */
public class FlashcardsChapterListActivity extends ChapterChooserActivity {

	@Override
	protected Vector<Chapter> loadChapters(MyDatabase db) {
		Vector<Chapter> chapters = super.loadChapters(db);
		Chapter favorites = new Chapter();
		// FlashcardsActivity receives this id in the ID extra and passes it to getFlashCards like
		// any chapter id.
		favorites.setId("fav");
		favorites.setName("Favourites");
		chapters.add(favorites);
		return chapters;
	}

	@Override
	protected void onChapterClick(Chapter chapter) {
		Intent intent = new Intent(this, FlashcardsActivity.class);
		intent.putExtra("ID", chapter.getId());
		startActivity(intent);
	}
}
