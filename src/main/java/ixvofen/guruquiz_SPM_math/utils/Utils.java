package ixvofen.guruquiz_SPM_math.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import ixvofen.guruquiz_SPM_math.R;
import ixvofen.guruquiz_SPM_math.model.Chapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class Utils {

	/**
	 * Throws when the asset is missing, so callers can show their own fallback image.
	 */
	public static Bitmap getBitmapFromAssets(Context context, String name) throws IOException {
		InputStream in = context.getAssets().open(name);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Shows each chapter's name in a chapterlistrow row, in the order given.
	 */
	public static ListAdapter chapterNameAdapter(Context context, Vector<Chapter> chapters) {
		Vector<String> names = new Vector<String>();
		for (Chapter chapter : chapters) {
			names.add(chapter.getName());
		}
		return new ArrayAdapter<String>(context, R.layout.chapterlistrow, R.id.rowchaptername, names);
	}
}
