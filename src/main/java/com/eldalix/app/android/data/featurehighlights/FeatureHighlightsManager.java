/*
 * Declares one operation with no arguments and no return value.
 */
package com.eldalix.app.android.data.featurehighlights;

public interface FeatureHighlightsManager {
    void setupFeatureHighlightsStatus();
}
