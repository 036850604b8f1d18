/*
 * Dagger factory for HideHeaderFooterViewModel, which needs a remote-config provider of
 * EcomRequestTagging, a UriUtil and a FeatureFlag. get() resolves all three providers on each call
 * and builds a new view model through newInstance. create() wraps existing providers, and
 * newInstance lets a caller supply the three values directly. ScopeMetadata names no scope, so
 * nothing is reused between calls.
 */
package com.eldalix.app.android.ui.common;

import com.eldalix.app.android.data.base.BaseRemoteConfigProvider;
import com.eldalix.app.android.ui.main.EcomRequestTagging;
import com.eldalix.app.android.util.UriUtil;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HideHeaderFooterViewModel_Factory implements Factory<HideHeaderFooterViewModel> {
  /**
   * A Dagger Provider of a BaseRemoteConfigProvider, not of the config itself: get() unwraps one
   * level, and the view model receives the BaseRemoteConfigProvider.
   */
  private final Provider<BaseRemoteConfigProvider<EcomRequestTagging>> ecomRequestTaggingRemoteConfigProvider;

  private final Provider<UriUtil> uriUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public HideHeaderFooterViewModel_Factory(
      Provider<BaseRemoteConfigProvider<EcomRequestTagging>> ecomRequestTaggingRemoteConfigProvider,
      Provider<UriUtil> uriUtilProvider, Provider<FeatureFlag> featureFlagProvider) {
    this.ecomRequestTaggingRemoteConfigProvider = ecomRequestTaggingRemoteConfigProvider;
    this.uriUtilProvider = uriUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public HideHeaderFooterViewModel get() {
    // Argument order matches the constructor: config provider, UriUtil, FeatureFlag; adding a
    // dependency means changing the fields, create and newInstance together.
    return newInstance(ecomRequestTaggingRemoteConfigProvider.get(), uriUtilProvider.get(), featureFlagProvider.get());
  }

  public static HideHeaderFooterViewModel_Factory create(
      Provider<BaseRemoteConfigProvider<EcomRequestTagging>> ecomRequestTaggingRemoteConfigProvider,
      Provider<UriUtil> uriUtilProvider, Provider<FeatureFlag> featureFlagProvider) {
    return new HideHeaderFooterViewModel_Factory(ecomRequestTaggingRemoteConfigProvider, uriUtilProvider, featureFlagProvider);
  }

  /**
   * Lets a caller that already holds the three values build a view model without any Provider.
   */
  public static HideHeaderFooterViewModel newInstance(
      BaseRemoteConfigProvider<EcomRequestTagging> ecomRequestTaggingRemoteConfigProvider, UriUtil uriUtil,
      FeatureFlag featureFlag) {
    return new HideHeaderFooterViewModel(ecomRequestTaggingRemoteConfigProvider, uriUtil, featureFlag);
  }
}
