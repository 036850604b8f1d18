/*
 * Gson wrapper for a prediction response whose suggestions arrive as one list. The list stays null
 * when its key is absent, so callers must null-check before iterating.
 */
package com.eldalix.app.android.ui.search.autopredict;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchPrediction {

    @SerializedName("costcoAutoSuggestionView")
    @Expose
    private ArrayList<AutoSuggestedView> mAutoSuggestedView = null;

    public ArrayList<AutoSuggestedView> getAutoSuggestedView() {
        return mAutoSuggestedView;
    }

    public void setAutoSuggestedView(ArrayList<AutoSuggestedView> autoSuggestedView) {
        this.mAutoSuggestedView = autoSuggestedView;
    }

}
