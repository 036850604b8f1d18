/*
 * Declares a lookup that turns a URL type string into a complete URL, declared non-null.
 */
package com.eldalix.app.featuresnavigationinfo.data;

import org.jetbrains.annotations.NotNull;

public interface FeaturesNavigationInfoBaseUrlRepository {
    @NotNull
    String getCompleteURL(@NotNull String urlType);
}
