/*
 * Gives the app read-write access to a prebuilt SQLite file holding chapters, quiz questions and
 * flashcards. On construction it points DB_PATH at the app's database directory, copies the
 * bundled raw resource there if no openable file exists, then opens it; every query method then
 * uses that single open handle. Rows are turned into Chapter, Question and FlashcardData objects
 * by column position, and flashcard favourites are written back with updateFavorite.
 */
package ixvofen.guruquiz_SPM_math.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import ixvofen.guruquiz_SPM_math.FlashcardData;
import ixvofen.guruquiz_SPM_math.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Vector;

public class MyDatabase {

	public static final String TABLE_CHAPTERLIST = "chapterlist";
	public static final String TABLE_QUESTION = "quiztable";
	
	/**
	 * Static and shared by all instances; DB_PATH stays empty until the constructor sets it, and
	 * both checkDataBase and copyDataBase depend on it.
	 */
	private static String DB_NAME = "guruquiz_v7.sqlite";
	private static String DB_PATH = "";
	DataBaseHelper dbOpenHelper;
	SQLiteDatabase db;

	public class DataBaseHelper extends SQLiteOpenHelper {

		Context con;
		private SQLiteDatabase myDataBase;

		public DataBaseHelper(Context context) {

			// Version 1 with empty onCreate and onUpgrade: the schema is never built here but
			// arrives with the copied file.
			super(context, DB_NAME, null, 1);

			this.con = context;
		}

		// Creates a empty database on the system and rewrites it with your own
		// database.
		public void createDataBase() throws IOException {

			// Copying happens only when the file cannot be opened, so a file that already opens is
			// kept as it is.
			boolean dbExist = checkDataBase();

			if (!dbExist) {
				// Make the default sqlite databse empty.
				this.getReadableDatabase();
				try {
					copyDataBase();
				} catch (IOException e) {
					// The IOException is rethrown as an Error, so it passes straight through the
					// constructor's catch of IOException.
					throw new Error("Error copying database");
				}
			}
		}

		// Check if database file exists.
		private boolean checkDataBase() {

			SQLiteDatabase checkDB = null;

			try {
				String myPath = DB_PATH + DB_NAME;
				Log.e("PATH", myPath);
				// A failed open throws SQLiteException, which is treated as the file not existing;
				// a successful probe is closed at once so only openDataBase keeps the file open.
				checkDB = SQLiteDatabase.openDatabase(myPath, null,
						SQLiteDatabase.OPEN_READWRITE);
			} catch (SQLiteException e) {
				// database doesn't exist yet.
			}

			if (checkDB != null) {
				checkDB.close();
			}

			return checkDB != null;
		}

		// Copies the database from the raw resources to the just created
		// empty database in the system folder,
		// from where it can be accessed and handled. This is done by
		// transferring bytestream.
		private void copyDataBase() throws IOException {

			// Open your local db as the input stream
			InputStream myInput = con.getResources().openRawResource(
					R.raw.guruquiz_v9);

			// Path to the just created empty db
			String outFileName = DB_PATH + DB_NAME;

			// Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);

			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[2048];
			int length;
			// read returns -1 at the end of the stream, ending the loop; each pass writes only the
			// bytes actually read, at most 2048.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
		}

		public SQLiteDatabase openDataBase() throws SQLException {

			String myPath = DB_PATH + DB_NAME;
			// The handle is kept in myDataBase so the overridden close can shut it along with any
			// handle SQLiteOpenHelper opened.
			myDataBase = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
			return myDataBase;
		}

		@Override
		public synchronized void close() {
			if (myDataBase != null) {
				myDataBase.close();
			}
			super.close();
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int ov, int nv) {
		}
	}

	/**
	 * constructor
	 * 
	 * @param context
	 */
	public MyDatabase(Context context) {

		dbOpenHelper = new DataBaseHelper(context);
		// DB_PATH must be set before createDataBase, because the existence check and the copy both
		// build their path from it.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		try {
			dbOpenHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The handle returned here is the one every query method below uses.
		db = dbOpenHelper.openDataBase();
	}

	/**
	 * Deletes all rows in the table
	 * 
	 */
	public void deleteAllRows() {
		// A null where clause removes every row of quiztable; the chapter and flashcard tables are
		// left alone.
		db.delete(TABLE_QUESTION, null, null);
	}

	/**
	 * Deletes single entry in the table
	 * 
	 */
	public void deleteEntry(int row_id) {
		// The id is joined into the where clause as text, for example row_id 42 gives
		// "quiz_question_id = 42".
		db.delete(TABLE_QUESTION, "quiz_question_id = " + row_id, null);
	}

	/**
	 * Get Chapter List
	 */
	public Vector<Chapter> getAllChapterList() {
		Vector<Chapter> chapterset = new Vector<Chapter>();
		// The single projection string lists four columns, which come back in that order: index 0
		// chapter_no goes to setId, which stores it as the chapter ID, then name, subject ID and
		// image name.
		Cursor cursor = db.query(TABLE_CHAPTERLIST, new String[] {
				"chapter_no, chapter_name , subject_id , chapter_image"}, null,
				null, null, null, null);
		// moveToFirst is false on an empty result, so an empty table yields an empty Vector rather
		// than an error.
		if (cursor.moveToFirst()) {
			do {
				Chapter d = new Chapter();
				d.setId(cursor.getString(0));
				d.setName(cursor.getString(1));
				d.setSubjectID(cursor.getString(2));
				d.setImageName(cursor.getString(3));
				chapterset.add(d);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return chapterset;

	}

	
	/**
	 * Get All Question from Database
	 */
	public Vector<Question> getAllQuestion() {
		Vector<Question> questionset = new Vector<Question>();
		// Sixteen columns are read by index 0 to 15 in the order of this list, so changing the
		// list means changing the setter indices below.
		Cursor cursor = db.query(TABLE_QUESTION, new String[] {
				"quiz_question_id , question , question_image , option1 , option2 , option3 , option4 ,answer , subject_name , chapter_name , subchapter_name , noname1 , noname2 , subject , chapter , quiz_id" },
				null, null, null, null, null);
		if (cursor.moveToFirst()) {
			do {
				Question d = new Question();
				d.setQuestionID(cursor.getString(0));
				d.setQuestion(cursor.getString(1));
				d.setQuestionImage(cursor.getString(2));
				d.setOption1(cursor.getString(3));
				d.setOption2(cursor.getString(4));
				d.setOption3(cursor.getString(5));
				d.setOption4(cursor.getString(6));
				d.setRightAnswer(cursor.getString(7));
				d.setSubjectName(cursor.getString(8));
				d.setChapterName(cursor.getString(9));
				d.setSubChapterName(cursor.getString(10));
				d.setNoName1(cursor.getString(11));
				d.setNoName2(cursor.getString(12));
				d.setSubject(cursor.getString(13));
				d.setChapter(cursor.getString(14));
				d.setQuizID(cursor.getString(15));
				questionset.add(d);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return questionset;
	}

	/**
	 * Get All Question from Database by chapter ID
	 */
	public Vector<Question> getAllQuestionsByChapterID(String chapterID) {
		Vector<Question> questionset = new Vector<Question>();

		String selectQuery = "SELECT * FROM " + TABLE_QUESTION
				+ " where chapter=?";

		// SELECT * is read with the same indices as getAllQuestion, so the quiztable column order
		// must match that list. String.valueOf turns a null ID into the text "null", which is then
		// matched against chapter.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(chapterID) });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Question d = new Question();
				d.setQuestionID(cursor.getString(0));
				d.setQuestion(cursor.getString(1));
				d.setQuestionImage(cursor.getString(2));
				d.setOption1(cursor.getString(3));
				d.setOption2(cursor.getString(4));
				d.setOption3(cursor.getString(5));
				d.setOption4(cursor.getString(6));
				d.setRightAnswer(cursor.getString(7));
				d.setSubjectName(cursor.getString(8));
				d.setChapterName(cursor.getString(9));
				d.setSubChapterName(cursor.getString(10));
				d.setNoName1(cursor.getString(11));
				d.setNoName2(cursor.getString(12));
				d.setSubject(cursor.getString(13));
				d.setChapter(cursor.getString(14));
				d.setQuizID(cursor.getString(15));
				questionset.add(d);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return questionset;
	}

	/**
	 * Get All Question from Database by sub chapter Name
	 */
	public Vector<Question> getAllQuestionsBySubChapterName(String subChapterName) {
		Vector<Question> questionset = new Vector<Question>();

		String selectQuery = "SELECT * FROM " + TABLE_QUESTION
				+ " where subchapter_name=?";

		// Same positional mapping as getAllQuestionsByChapterID, filtered on subchapter_name
		// through a bound parameter.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(subChapterName) });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Question d = new Question();
				d.setQuestionID(cursor.getString(0));
				d.setQuestion(cursor.getString(1));
				d.setQuestionImage(cursor.getString(2));
				d.setOption1(cursor.getString(3));
				d.setOption2(cursor.getString(4));
				d.setOption3(cursor.getString(5));
				d.setOption4(cursor.getString(6));
				d.setRightAnswer(cursor.getString(7));
				d.setSubjectName(cursor.getString(8));
				d.setChapterName(cursor.getString(9));
				d.setSubChapterName(cursor.getString(10));
				d.setNoName1(cursor.getString(11));
				d.setNoName2(cursor.getString(12));
				d.setSubject(cursor.getString(13));
				d.setChapter(cursor.getString(14));
				d.setQuizID(cursor.getString(15));
				questionset.add(d);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return questionset;
	}
	

	//******************************** Flashcards ***************************************

	public String getFlashCardUrl(String id) {
		String selectQuery = "SELECT * FROM flashcards_chapter where chapter_id=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(id) });

		// Only the second column of the first matching row is read; the code expects at least one
		// row for the ID, since reading a cursor with no current row throws.
		cursor.moveToFirst();
		String url = cursor.getString(1);
		cursor.close();
		return url;
	}

	public ArrayList<FlashcardData> getFlashCards(String id) {
		String selectQuery = "SELECT * FROM flashcards_resources where chapter_id=?";
		String[] selectionArgs = new String[] { id };
		// The special ID "fav" switches to every row whose favorite is '1', across all chapters,
		// and drops the bound argument because that query has no placeholder.
		if(id.equals("fav")) {
			selectQuery = "SELECT * FROM flashcards_resources where favorite='1'";
			selectionArgs = null;
		}
		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

		ArrayList<FlashcardData> flashcardDatas = new ArrayList<FlashcardData>();
		// Starting before the first row, moveToNext visits each row once and simply skips the loop
		// for an empty result.
		while(cursor.moveToNext()) {
			FlashcardData flashcard = new FlashcardData();
			flashcard.setId(cursor.getInt(0));
			flashcard.setImageA(cursor.getString(1));
			flashcard.setImageB(cursor.getString(2));
			flashcard.setTextA(cursor.getString(3));
			flashcard.setTextB(cursor.getString(4));
			flashcard.setChapterId(cursor.getInt(5));
			flashcard.setSortOrder(cursor.getInt(6));
			flashcard.setToggle(cursor.getInt(7));
			flashcard.setFavorite(cursor.getInt(8));
			flashcardDatas.add(flashcard);
		}
		cursor.close();
		return flashcardDatas;
	}

	public void updateFavorite(FlashcardData flashcardData) {
		ContentValues values = new ContentValues();
		values.put("favorite", flashcardData.getFavorite());
		// Only the favorite column of the row whose id matches is written; the int id is turned
		// into text for the placeholder.
		db.update("flashcards_resources", values, "id=?", new String[]{"" + flashcardData.getId() });
	}
}
