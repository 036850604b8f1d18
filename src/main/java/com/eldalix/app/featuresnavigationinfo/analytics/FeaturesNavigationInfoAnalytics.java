/*
 * Declares the single operation the feature uses to report an exception raised while parsing JSON.
 */
package com.eldalix.app.featuresnavigationinfo.analytics;

import org.jetbrains.annotations.NotNull;

public interface FeaturesNavigationInfoAnalytics {
    void reportJsonParseException(@NotNull Exception exception);
}
