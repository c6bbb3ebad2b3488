/*
 * Keeps one process-wide Vector of Question objects in a static field, used through static methods
 * only. setAllQuestions shares the caller's Vector, so removeAllQuestions also empties that
 * caller's object.
 */
package ixvofen.guruquiz_SPM_math.model;

import android.util.Log;

import java.util.Vector;

public class ReviewSet {

	private static Vector<Question> allQuestions = new Vector<Question>();

	public static  Vector<Question> getAllQuestions() {
		return allQuestions;
	}

	public static void setAllQuestions( Vector<Question> allQuestions) {
		ReviewSet.allQuestions = allQuestions;
	}
	public static void printAllQuestions(){
		for(Question que : ReviewSet.allQuestions){
			Log.d("All Question print from allQuestions Vector::::: ", que.toString());
		}
	}
	
	public static void removeAllQuestions(){
		
		ReviewSet.allQuestions.removeAllElements();
	}
	
	public static boolean isEmptyAllQuestions(){
		return ReviewSet.allQuestions.isEmpty();
	}
}
