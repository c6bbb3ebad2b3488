package ixvofen.guruquiz_SPM_math;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.utils.Constants;

import ixvofen.guruquiz_SPM_math.model.Chapter;
import ixvofen.guruquiz_SPM_math.model.MyDatabase;
import ixvofen.guruquiz_SPM_math.utils.AndroidUtils;
import ixvofen.guruquiz_SPM_math.utils.Utils;

import java.util.Vector;

/**
 * Lists the chapters for the videos (category 1) or slide decks (category 2); tapping one opens
 * that chapter's media list.
 */
public class YoutubeSlideShareChapterActivity extends Activity {
	private Context con;
	private int category;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_page);
		con = this;
		category = getIntent().getIntExtra(Constants.KEY_CATEGORY, Constants.CATEGORY_YOUTUBE);

		final Vector<Chapter> chapters = new MyDatabase(con).getAllChapterList();
		ListView lv = (ListView) findViewById(R.id.chapterlistview);
		lv.setAdapter(Utils.chapterNameAdapter(con, chapters));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(con, YoutubeSlideShareListActivity.class);
				intent.putExtra(Constants.KEY_CATEGORY, category);
				intent.putExtra(Constants.KEY_CHAPTER_ID, chapters.get(position).getId());
				startActivity(intent);
			}
		});
		AndroidUtils.showBannerAds(this, (LinearLayout) findViewById(R.id.layoutAddView));
	}

	public void setBack(View v) {
		finish();
	}
}
