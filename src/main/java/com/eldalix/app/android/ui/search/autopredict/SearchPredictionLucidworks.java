/*
 * Gson wrapper for the nested "response" object. Despite its name, getAutoSuggestedView returns
 * that response object, not a list, and returns null when the key is missing.
 */
package com.eldalix.app.android.ui.search.autopredict;

import com.eldalix.app.android.data.search.autopredict.SearchPredictionResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchPredictionLucidworks {
    @SerializedName("response")
    @Expose
    private SearchPredictionResponse response = null;

    public SearchPredictionResponse getAutoSuggestedView() {
        return response;
    }
}
