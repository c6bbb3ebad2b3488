package ixvofen.guruquiz_SPM_math.utils;

import ixvofen.guruquiz_SPM_math.model.Chapter;

/**
 * Values shared by the screens: the chapter picked last, and the contact and advertised-app
 * addresses of the home screen.
 */
public class AppConstant {
	public static Chapter currentChapter = new Chapter();
	public static String contactEmail = "contact@quiz-app.example";
	public static String ADAPPURL = "http://www.quiz-app.example/apps";
}
