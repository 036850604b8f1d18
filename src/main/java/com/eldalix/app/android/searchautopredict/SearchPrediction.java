/*
 * Gson model for the auto-suggest response, holding the list of suggested views read from the JSON
 * key named in the annotation.
 */
package com.eldalix.app.android.searchautopredict;

import com.eldalix.app.android.ui.search.autopredict.AutoSuggestedView;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchPrediction {

	/**
	 * Defaults to null, so a response without this key yields a null list rather than an empty
	 * one.
	 */
	@SerializedName("costcoAutoSuggestionView")
	@Expose
	private ArrayList<AutoSuggestedView> mAutoSuggestedView = null;

	/**
	 * 
	 * @return The mAutoSuggestedView
	 */
	public ArrayList<AutoSuggestedView> getAutoSuggestedView() {
		return mAutoSuggestedView;
	}

	/**
	 * 
	 * @param mAutoSuggestedView
	 *            The costcoAutoSuggestionView
	 */
	public void setAutoSuggestedView(ArrayList<AutoSuggestedView> mAutoSuggestedView) {
		this.mAutoSuggestedView = mAutoSuggestedView;
	}

}
