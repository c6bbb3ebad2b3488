/*
 * Shows every chapter from MyDatabase as a numbered, tappable list. onCreate clears the static
 * AllChapters store, refills it from the database and hands that same Vector to IconicAdapter. A
 * row tap logs an analytics event, records the chapter in AppConstant.currentChapter and opens
 * SubChapterListActivity. The analytics session is opened in onResume and closed in onPause, so
 * each visible period is one session.
 */
package ixvofen.guruquiz_SPM_math;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import ixvofen.guruquiz_SPM_math.model.AllChapters;
import ixvofen.guruquiz_SPM_math.model.Chapter;
import ixvofen.guruquiz_SPM_math.model.MyDatabase;
import ixvofen.guruquiz_SPM_math.utils.AndroidUtils;
import ixvofen.guruquiz_SPM_math.utils.AppConstant;
import ixvofen.guruquiz_SPM_math.utils.ListWaveAnimation;
import ixvofen.guruquiz_SPM_math.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ChapterListActivity extends Activity {
	private Context con = null;
	MyDatabase db;
	ListView lv;
	IconicAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapterlist);
		con = this;

		lv = (ListView) findViewById(R.id.chapterlistview);

		db = new MyDatabase(con);
		// Clearing before setting keeps chapters from an earlier visit out of the shared store,
		// since AllChapters is static and outlives this activity.
		AllChapters.removeAllChapter();
		AllChapters.setAllChapters(db.getAllChapterList());
		// The adapter keeps a reference to the Vector returned by AllChapters, so later changes to
		// that store show up in the list.
		adapter = new IconicAdapter(con, AllChapters.getAllChapters());
		lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		ListWaveAnimation.showTheWave(con, lv);
		initAds();
	}

	/**
	 * Called from the layout's back control; it only closes this screen.
	 */
	public void setBack(View v) {
		finish();
	}

	public void openScore(View v) {
		Intent in = new Intent(con, ScoreActivity.class);
		startActivity(in);
	}

	/**
	 * Binds one Chapter per row: a 1-based number and name, an image loaded from assets, and a
	 * click handler. The star layout is always hidden in this list.
	 */
	class IconicAdapter extends ArrayAdapter<Chapter> {
		Context context;
		Vector<Chapter> chapters;

		IconicAdapter(Context context, Vector<Chapter> d) {
			super(context, R.layout.chapterlistrow, d);
			chapters = d;
			this.context = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A recycled row is reused without inflating again; its views are simply rebound
			// below.
			if (v == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = inflater.inflate(R.layout.chapterlistrow, null);
			}
			// A position at or past the end of the Vector returns the view without binding or a
			// click handler.
			if (position < chapters.size()) {
			final Chapter chapter = chapters.elementAt(position);
			TextView tv = (TextView) v.findViewById(R.id.rowchaptername);
			ImageView iv = (ImageView) v.findViewById(R.id.chapterrowimageview);
			LinearLayout layoutStar = (LinearLayout) v.findViewById(R.id.layoutStar);
			layoutStar.setVisibility(View.GONE);

			// The shown number is position plus one, so position 0 reads "1. " followed by the
			// chapter name.
			tv.setText((position + 1) + ". " + chapter.getName());
			
			try {
				Bitmap bmp = Utils.getBitmapFromAssets(context,
						chapter.getImageName());
				iv.setImageBitmap(bmp);

			} catch (Exception e) {
				// Any failure to read the asset image falls back to the launcher icon, so a
				// missing image never breaks the row.
				iv.setImageResource(R.drawable.ic_launcher);
			}

			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Map<String, String> articleParams = new HashMap<String, String>();
					articleParams.put("Chapter Name", chapter.getName());
					FlurryAgent.logEvent("Chapter", articleParams);

					// SubChapterListActivity gets the chapter both through this static field and
					// as the "ID" extra.
					AppConstant.currentChapter = chapter;
					Intent sub = new Intent(con, SubChapterListActivity.class);
					sub.putExtra("ID", chapter.getId());
					startActivity(sub);

				}
			});
			}
			return (v);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		FlurryAgent.onStartSession(con, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		FlurryAgent.onEndSession(con);
	}

	private void initAds() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAddView);
		// The banner is shown only when the layout includes the ad container.
		if (layout != null)
			AndroidUtils.showBannerAds(ChapterListActivity.this, layout);
	}
}
