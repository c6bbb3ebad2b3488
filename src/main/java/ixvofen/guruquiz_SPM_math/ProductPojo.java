package ixvofen.guruquiz_SPM_math;

import org.json.JSONObject;

/**
 * One premium product from the web service, read from its JSON object; a missing field reads as
 * "". video1 and video2 are YouTube URLs, or iframe snippets whose src is one.
 */
public class ProductPojo {
	private final JSONObject json;

	public ProductPojo(JSONObject json) {
		this.json = json;
	}

	public String getId() {
		return json.optString("id");
	}

	public String getProductName() {
		return json.optString("product_name");
	}

	public String getProductPrice() {
		return json.optString("product_price");
	}

	public int getIsFree() {
		return json.optInt("is_free");
	}

	public String getDescription() {
		return json.optString("description");
	}

	public String getSummaryText() {
		return json.optString("summary_text");
	}

	public String getCoursesOffered() {
		return json.optString("courses_offered");
	}

	public String getText1() {
		return json.optString("text1");
	}

	public String getImage() {
		return json.optString("image");
	}

	public String getFile() {
		return json.optString("file");
	}

	public String getContactNumber() {
		return json.optString("contact_number");
	}

	public String getEmail() {
		return json.optString("email");
	}

	public String getVideo1() {
		return json.optString("video1");
	}

	public String getVideo2() {
		return json.optString("video2");
	}

	public String getReferences() {
		return json.optString("refrences");
	}
}
