/*
 * Holds one private file-level string constant, the key "features_navigation_info".
 */
package com.eldalix.app.featuresnavigationinfo.data;

import org.jetbrains.annotations.NotNull;

public final class FeaturesNavigationInfoRepositoryImplKt {
    @NotNull
    private static final String KEY_FEATURES_NAVIGATION_INFO = "features_navigation_info";
}
