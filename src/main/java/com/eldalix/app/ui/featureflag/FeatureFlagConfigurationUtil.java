/*
 * Looks up a flag by key, either as a nullable raw string or as a boolean that falls back to the
 * supplied default.
 */
package com.eldalix.app.ui.featureflag;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeatureFlagConfigurationUtil {
	public abstract @Nullable String featureFlag(@NotNull String featureKey);

	public abstract boolean featureFlag(@NotNull String featureKey,
										boolean defaultValue);
}
