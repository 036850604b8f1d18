package com.eldalix.app.featuresnavigationinfo.data;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeaturesNavigationInfoRepository {
    /**
     * May return null, so callers must handle a feature name with no entry.
     */
    @Nullable
    FeatureEntity getFeatureNavigation(@NotNull String featureName);

    @NotNull
    Set<String> getFeatureNames();
}
