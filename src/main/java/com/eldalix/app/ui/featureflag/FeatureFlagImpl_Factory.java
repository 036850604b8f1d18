/*
 * Dagger factory that assembles FeatureFlagImpl from five dependencies: the configuration lookup,
 * the native-home, category-landing and GRS flag objects, and RegionUtil. The constructor and
 * create() only store providers; nothing is resolved until get(), which reads each provider once
 * per call in a fixed order and hands the results to newInstance.
 */
package com.eldalix.app.ui.featureflag;

import com.eldalix.app.ui.util.RegionUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded but not applied by this class: two get() calls build two
 * FeatureFlagImpl objects, each reading all five providers, unless the component caches the first.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
	"unchecked",
	"rawtypes"
})
public final class FeatureFlagImpl_Factory implements Factory<FeatureFlagImpl> {
	private final Provider<FeatureFlagConfigurationUtil> configUtilProvider;

	private final Provider<NativeHomeFeatureFlag> nativeHomeFeatureFlagProvider;

	private final Provider<CategoryLandingFeatureFlag> categoryLandingFeatureFlagProvider;

	private final Provider<GrsFeatureFlag> grsFeatureFlagProvider;

	private final Provider<RegionUtil> regionUtilProvider;

	public FeatureFlagImpl_Factory(
			Provider<FeatureFlagConfigurationUtil> configUtilProvider,
			Provider<NativeHomeFeatureFlag> nativeHomeFeatureFlagProvider,
			Provider<CategoryLandingFeatureFlag> categoryLandingFeatureFlagProvider,
			Provider<GrsFeatureFlag> grsFeatureFlagProvider,
			Provider<RegionUtil> regionUtilProvider) {
		this.configUtilProvider = configUtilProvider;
		this.nativeHomeFeatureFlagProvider = nativeHomeFeatureFlagProvider;
		this.categoryLandingFeatureFlagProvider =
				categoryLandingFeatureFlagProvider;
		this.grsFeatureFlagProvider = grsFeatureFlagProvider;
		this.regionUtilProvider = regionUtilProvider;
	}

	@Override
	public FeatureFlagImpl get() {
		return newInstance(configUtilProvider.get(), nativeHomeFeatureFlagProvider.get(), categoryLandingFeatureFlagProvider.get(), grsFeatureFlagProvider.get(), regionUtilProvider.get());
	}

	public static FeatureFlagImpl_Factory create(
			Provider<FeatureFlagConfigurationUtil> configUtilProvider,
			Provider<NativeHomeFeatureFlag> nativeHomeFeatureFlagProvider,
			Provider<CategoryLandingFeatureFlag> categoryLandingFeatureFlagProvider,
			Provider<GrsFeatureFlag> grsFeatureFlagProvider,
			Provider<RegionUtil> regionUtilProvider) {
		return new FeatureFlagImpl_Factory(configUtilProvider, nativeHomeFeatureFlagProvider, categoryLandingFeatureFlagProvider, grsFeatureFlagProvider, regionUtilProvider);
	}

	// Parameter order follows FeatureFlagImpl's constructor and is what get() passes positionally;
	// since all five types differ, a mismatch fails at compile time instead of routing a value to
	// the wrong slot.
	public static FeatureFlagImpl newInstance(
			FeatureFlagConfigurationUtil configUtil,
			NativeHomeFeatureFlag nativeHomeFeatureFlag,
			CategoryLandingFeatureFlag categoryLandingFeatureFlag,
			GrsFeatureFlag grsFeatureFlag, RegionUtil regionUtil) {
		return new FeatureFlagImpl(configUtil, nativeHomeFeatureFlag, categoryLandingFeatureFlag, grsFeatureFlag, regionUtil);
	}
}
