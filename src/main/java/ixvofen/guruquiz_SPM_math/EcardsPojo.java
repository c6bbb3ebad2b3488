package ixvofen.guruquiz_SPM_math;

/**
 * One e-card from the web service: the URL of its image.
 */
public class EcardsPojo {
	private final String imgUrl;

	public EcardsPojo(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
