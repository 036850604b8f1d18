/*
 * Gson model carrying a single string read from the JSON key FullImage; the field stays null when
 * the key is absent.
 */
package com.eldalix.app.android.searchautopredict;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchProperties {

	@SerializedName("FullImage")
	@Expose
	private String fullImage;

	/**
	 * 
	 * @return The fullImage
	 */
	public String getFullImage() {
		return fullImage;
	}

	/**
	 * 
	 * @param fullImage
	 *            The FullImage
	 */
	public void setFullImage(String fullImage) {
		this.fullImage = fullImage;
	}

}
