/*
 * Holds one process-wide Vector of Chapter objects in a static field that all callers share.
 * setAllChapters swaps in the caller's Vector itself, so later additions and removeAllChapter act
 * on that same object.
 */
package ixvofen.guruquiz_SPM_math.model;

import java.util.Vector;

public class AllChapters {

	private static Vector<Chapter> allChapters = new Vector<Chapter>();

	public static  Vector<Chapter> getAllChapters() {
		return allChapters;
	}

	public static void setAllChapters( Vector<Chapter> allChapters) {
		AllChapters.allChapters = allChapters;
	}
	
	public static Chapter getChapter(int pos) {
		return allChapters.elementAt(pos);
	}

	public static void addChapter( Chapter ch) {
		AllChapters.allChapters.addElement(ch);
	}
	
	
	// Remove all chapters from Vector<Chapter>
	
	public static void removeAllChapter(){
		
		AllChapters.allChapters.removeAllElements();
	}
}
