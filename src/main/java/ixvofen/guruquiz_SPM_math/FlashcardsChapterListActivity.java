package ixvofen.guruquiz_SPM_math;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
 * Lists the chapters and, last, the favourite cards (id "fav"); tapping one shows its flashcards.
 */
public class FlashcardsChapterListActivity extends Activity {
	private Context con;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_page);
		con = this;

		final Vector<Chapter> chapters = new MyDatabase(con).getAllChapterList();
		Chapter favorites = new Chapter();
		favorites.setId("fav");
		favorites.setName("Favourites");
		chapters.add(favorites);

		ListView lv = (ListView) findViewById(R.id.chapterlistview);
		lv.setAdapter(Utils.chapterNameAdapter(con, chapters));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(con, FlashcardsActivity.class);
				intent.putExtra("ID", chapters.get(position).getId());
				startActivity(intent);
			}
		});
		AndroidUtils.showBannerAds(this, (LinearLayout) findViewById(R.id.layoutAddView));
	}

	public void setBack(View v) {
		finish();
	}
}
