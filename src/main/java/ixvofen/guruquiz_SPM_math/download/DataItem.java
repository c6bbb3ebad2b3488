/*
 * Holds one shop product as plain text fields. All 19 fields have setters, but only 10 have
 * getters. No value is checked or converted, so numbers, flags and URLs stay exactly as the setter
 * received them.
 */
package ixvofen.guruquiz_SPM_math.download;

/**
 * One shop product, a row of res/raw/shop_product.csv.
 */
public class DataItem {
	/**
	 * Every field stays null until its setter runs, so the getter of a column that was never set
	 * returns null.
	 */
	private String id;
	private String class_id;
	private String product_name;
	private String author;
	private String contact_no;
	private String email;
	/**
	 * The price is free text, and SimpleListAdapter shows it as it is.
	 */
	private String product_price;
	/**
	 * Kept as raw text, unlike ProductPojo.getIsFree, which reads an int.
	 */
	private String is_free;
	private String description;
	private String summary;
	private String text1;
	private String video1;
	private String video2;
	/**
	 * Names an asset file. SimpleListAdapter decodes it through Utils.getBitmapFromAssets and
	 * shows the launcher icon when that throws IOException.
	 */
	private String image_name;
	private String file_name;
	/**
	 * Download counts and discount are stored as strings, with no parsing.
	 */
	private String total_downloads;
	private String reference_url;
	private String deliver_option;
	private String discount;

	public void setId(String id) {
		this.id = id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setContact_no(String contact_no) {
		this.contact_no = contact_no;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getProduct_price() {
		return product_price;
	}

	public void setProduct_price(String product_price) {
		this.product_price = product_price;
	}

	public String getIs_free() {
		return is_free;
	}

	public void setIs_free(String is_free) {
		this.is_free = is_free;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getText1() {
		return text1;
	}

	public void setText1(String text1) {
		this.text1 = text1;
	}

	public void setVideo1(String video1) {
		this.video1 = video1;
	}

	public void setVideo2(String video2) {
		this.video2 = video2;
	}

	public String getImage_name() {
		return image_name;
	}

	public void setImage_name(String image_name) {
		this.image_name = image_name;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public void setTotal_downloads(String total_downloads) {
		this.total_downloads = total_downloads;
	}

	public String getReference_url() {
		return reference_url;
	}

	public void setReference_url(String reference_url) {
		this.reference_url = reference_url;
	}

	public void setDeliver_option(String deliver_option) {
		this.deliver_option = deliver_option;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}
}
