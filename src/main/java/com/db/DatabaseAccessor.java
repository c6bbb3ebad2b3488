package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and updates the media table (videos and slide decks). Each row comes back as a String[]
 * in table order: 0 id, 1 chapter id, 2 title, 3 category, 4 preview URL, 5 media URL,
 * 6 description, 7 bookmark flag, 8 bookmark time in ms.
 */
public class DatabaseAccessor {
	private static final String TABLE_MEDIA = "media";
	private static SQLiteDatabase db;

	/**
	 * Opens the database that DataBaseHelper.manageDatabase put in place.
	 */
	public static void initDB(Context context) {
		if (db != null) {
			db.close();
		}
		db = DataBaseHelper.database.new DataBaseHelper(context).openDataBase();
	}

	public static List<String[]> getChapterList(int chapterId, int category) {
		return query("SELECT * FROM " + TABLE_MEDIA + " WHERE chapter_id=? AND category=? ORDER BY id",
				new String[] { "" + chapterId, "" + category });
	}

	public static List<String[]> getBookmarkList(int category) {
		return query("SELECT * FROM " + TABLE_MEDIA
				+ " WHERE bookmark=1 AND category=? ORDER BY bookmark_time DESC",
				new String[] { "" + category });
	}

	/**
	 * Returns true when a row with that id was changed.
	 */
	public static boolean updateBookmark(String id, int value, long time) {
		ContentValues values = new ContentValues();
		values.put("bookmark", value);
		values.put("bookmark_time", time);
		return db.update(TABLE_MEDIA, values, "id=?", new String[] { id }) > 0;
	}

	private static List<String[]> query(String sql, String[] args) {
		List<String[]> rows = new ArrayList<String[]>();
		Cursor cursor = db.rawQuery(sql, args);
		while (cursor.moveToNext()) {
			String[] row = new String[cursor.getColumnCount()];
			for (int i = 0; i < row.length; i++) {
				row[i] = cursor.getString(i);
			}
			rows.add(row);
		}
		cursor.close();
		return rows;
	}
}
