package com.db;

import android.content.Context;

import ixvofen.guruquiz_SPM_math.model.MyDatabase;

/**
 * Puts the shipped database in place through MyDatabase, which holds the one copy routine; the
 * media table lives in that same file.
 */
public class DataBaseHelper {
	static MyDatabase database;

	public static void manageDatabase(Context context) {
		database = new MyDatabase(context);
	}
}
