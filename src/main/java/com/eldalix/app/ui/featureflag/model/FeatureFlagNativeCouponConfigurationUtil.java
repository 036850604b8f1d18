/*
 * Declares a lookup that returns the feature flag value for a key, or null.
 */
package com.eldalix.app.ui.featureflag.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeatureFlagNativeCouponConfigurationUtil {
    @Nullable
    String featureFlag(@NotNull String key);
}
