/*
 * Plain holder for one quiz result: exam name, date and image as strings, and correct answers,
 * percent, time, total questions and an id as ints. Strings start empty and ints at 0, so an unset
 * field never reads as null.
 */
package ixvofen.guruquiz_SPM_math.model;

public class QuizScore {
	private String examName = "";
	private String quizDate = "";
	private String examImage = "";
	/**
	 * @return the examImage
	 */
	public String getExamImage() {
		return examImage;
	}

	/**
	 * @param examImage
	 *            the examImage to set
	 */
	public void setExamImage(String examImage) {
		this.examImage = examImage;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the quizDate
	 */
	public String getQuizDate() {
		return quizDate;
	}

	/**
	 * @param quizDate
	 *            the quizDate to set
	 */
	public void setQuizDate(String quizDate) {
		this.quizDate = quizDate;
	}

	/**
	 * No setter keeps these ints consistent with each other; percent is stored as given, not
	 * computed from correctAns and totalQuestions.
	 */
	private int correctAns = 0;
	private int percent = 0;
	private int time = 0;
	private int totalQuestions = 0;
	private int id = 0;

	public String getExamName() {
		return examName;
	}

	public void setExamName(String examName) {
		this.examName = examName;
	}

	public int getCorrectAns() {
		return correctAns;
	}

	public void setCorrectAns(int correctAns) {
		this.correctAns = correctAns;
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getTotalQuestions() {
		return totalQuestions;
	}

	public void setTotalQuestions(int totalQuestions) {
		this.totalQuestions = totalQuestions;
	}

	/**
	 * Lists only the five score fields; id, quizDate and examImage are left out, so two results
	 * differing only there print the same.
	 */
	@Override
	public String toString() {
		return "QuizScore [correctAns=" + correctAns + ", examName=" + examName + ", percent="
				+ percent + ", time=" + time + ", totalQuestions=" + totalQuestions + "]";
	}

}
