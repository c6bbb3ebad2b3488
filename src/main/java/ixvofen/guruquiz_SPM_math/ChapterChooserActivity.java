/*
 * Serves as the base for the chapter screens. onCreate gets the chapters from the overridable
 * loadChapters, shows them by name and adds a banner ad. Subclasses supply onChapterClick and may
 * extend the list.
 */
package ixvofen.guruquiz_SPM_math;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import ixvofen.guruquiz_SPM_math.model.Chapter;
import ixvofen.guruquiz_SPM_math.model.MyDatabase;
import ixvofen.guruquiz_SPM_math.utils.AndroidUtils;
import ixvofen.guruquiz_SPM_math.utils.Utils;

import java.util.Vector;

/**
 * Lists the chapters by name; a tap hands the chapter to onChapterClick. The score, media and
 * flashcard screens each open their own next screen from it.
 */
public abstract class ChapterChooserActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_page);

		// The same Vector feeds both the adapter and the click listener, so a list position maps
		// directly to its chapter, and entries appended by an override can be clicked too.
		final Vector<Chapter> chapters = loadChapters(new MyDatabase(this));
		ListView lv = (ListView) findViewById(R.id.chapterlistview);
		lv.setAdapter(Utils.chapterNameAdapter(this, chapters));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onChapterClick(chapters.get(position));
			}
		});
		AndroidUtils.showBannerAds(this, (LinearLayout) findViewById(R.id.layoutAddView));
	}

	/**
	 * Overrides may append to the returned Vector; the flashcard list does this to add its
	 * favourites entry.
	 */
	protected Vector<Chapter> loadChapters(MyDatabase db) {
		return db.getAllChapterList();
	}

	protected abstract void onChapterClick(Chapter chapter);

	/**
	 * Takes a View so that it can serve as a layout onClick handler, and it closes the screen.
	 */
	public void setBack(View v) {
		finish();
	}
}
