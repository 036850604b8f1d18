/*
 * Receives two callbacks: a next action carrying a boolean flag, and a skip action.
 */
package com.eldalix.app.android.data.featurehighlights;

public interface FeatureHighlightsListener {
    void onNextButtonClicked(boolean isChecked);

    void onSkipButtonClicked();
}
