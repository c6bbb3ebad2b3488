package ixvofen.guruquiz_SPM_math.model;

/**
 * Chapter record whose fields start as "", so getters return null only after a null is set.
 */
public class Chapter {
	private String name = "";
	private String imageName = "";
	/**
	 * @return the imageName
	 */
	public String getImageName() {
		return imageName;
	}

	/**
	 * @param imageName
	 *            the imageName to set
	 */
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	/**
	 * @return the subChapter
	 */
	public String getSubChapter() {
		return subChapter;
	}

	/**
	 * @param subChapter
	 *            the subChapter to set
	 */
	public void setSubChapter(String subChapter) {
		this.subChapter = subChapter;
	}

	/**
	 * @return the subjectID
	 */
	public String getSubjectID() {
		return subjectID;
	}

	/**
	 * @param subjectID
	 *            the subjectID to set
	 */
	public void setSubjectID(String subjectID) {
		this.subjectID = subjectID;
	}

	/**
	 * @return the chapterID
	 */
	public String getChapterID() {
		return chapterID;
	}

	/**
	 * @param chapterID
	 *            the chapterID to set
	 */
	public void setChapterID(String chapterID) {
		this.chapterID = chapterID;
	}

	private String subChapter = "";
	private String subjectID = "";
	private String chapterID = "";

	/**
	 * @return the id
	 */
	public String getId() {
		// id and chapterID are the same field, so setId overwrites chapterID.
		return chapterID;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.chapterID = id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

}
