/*
 * A plain holder filled by setters. Every field starts as an empty string, so a column that was
 * never set reads as "" rather than null. Only getSubChapterName reads a field back, and toString
 * prints five of the sixteen fields.
 */
package ixvofen.guruquiz_SPM_math.model;

/**
 * One row of the quiztable, as MyDatabase reads it.
 */
public class Question {
	private String questionID = "";
	private String question = "";
	private String questionImage = "";
	private String option1 = "";
	private String option2 = "";
	private String option3 = "";
	private String option4 = "";
	private String rightAnswer = "";
	private String subjectName = "";
	/**
	 * chapterName and chapter are separate fields, and toString shows only chapter.
	 */
	private String chapterName = "";
	/**
	 * SubChapterListActivity groups questions by this value using equals, so names that differ
	 * only in case or spacing become separate entries.
	 */
	private String subChapterName = "";
	private String noName1 = "";
	private String noName2 = "";
	private String subject = "";
	private String chapter = "";
	private String quizID = "";

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setQuestionImage(String questionImage) {
		this.questionImage = questionImage;
	}

	public void setOption1(String option1) {
		this.option1 = option1;
	}

	public void setOption2(String option2) {
		this.option2 = option2;
	}

	public void setOption3(String option3) {
		this.option3 = option3;
	}

	public void setOption4(String option4) {
		this.option4 = option4;
	}

	public void setRightAnswer(String rightAnswer) {
		this.rightAnswer = rightAnswer;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public String getSubChapterName() {
		return subChapterName;
	}

	public void setSubChapterName(String subChapterName) {
		this.subChapterName = subChapterName;
	}

	public void setNoName1(String noName1) {
		this.noName1 = noName1;
	}

	public void setNoName2(String noName2) {
		this.noName2 = noName2;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setChapter(String chapter) {
		this.chapter = chapter;
	}

	public void setQuizID(String quizID) {
		this.quizID = quizID;
	}

	@Override
	public String toString() {
		// Intended for logs. A null passed to any printed setter appears here as the text null.
		return "Question [questionID=" + questionID + ", question=" + question + ", rightAnswer="
				+ rightAnswer + ", chapter=" + chapter + ", subChapterName=" + subChapterName + "]";
	}
}
