/*
 * Builds the sub-chapter list once in onCreate from the chapter's questions and shows it with a
 * wave animation and a banner ad. Two view handlers open the web questions screen or close this
 * one.
 */
package ixvofen.guruquiz_SPM_math;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import ixvofen.guruquiz_SPM_math.model.MyDatabase;
import ixvofen.guruquiz_SPM_math.model.Question;
import ixvofen.guruquiz_SPM_math.utils.AndroidUtils;
import ixvofen.guruquiz_SPM_math.utils.AppConstant;
import ixvofen.guruquiz_SPM_math.utils.ListWaveAnimation;

import java.util.Vector;

/**
 * Lists the sub-chapters of the chapter in the "ID" extra, or of AppConstant.currentChapter when
 * there is none: the distinct sub-chapter names of its questions, in question order.
 */
public class SubChapterListActivity extends Activity {
	private Context con;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subchapterlist);
		con = this;

		String chapterID = getIntent().getStringExtra("ID");
		// Without the extra, the id comes from the shared AppConstant.currentChapter, which starts
		// out as a new Chapter.
		if (chapterID == null) {
			chapterID = AppConstant.currentChapter.getId();
		}
		Vector<String> subChapters = new Vector<String>();
		// Vector.contains scans linearly and compares with equals. The first occurrence of a name
		// fixes its place, so names A, B, A, C give A, B, C.
		for (Question question : new MyDatabase(con).getAllQuestionsByChapterID(chapterID)) {
			if (!subChapters.contains(question.getSubChapterName())) {
				subChapters.add(question.getSubChapterName());
			}
		}

		ListView lv = (ListView) findViewById(R.id.chapterlistview);
		// Each row shows one name in chapterlistrow's rowchaptername view; no click listener is
		// set on this list.
		lv.setAdapter(new ArrayAdapter<String>(con, R.layout.chapterlistrow,
				R.id.rowchaptername, subChapters));
		ListWaveAnimation.showTheWave(con, lv);
		AndroidUtils.showBannerAds(this, (LinearLayout) findViewById(R.id.layoutAddView));
	}

	public void openMoreQuestions(View v) {
		startActivity(new Intent(con, MoreQuestionsInWeb.class));
	}

	public void setBack(View v) {
		finish();
	}
}
