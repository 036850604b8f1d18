/*
 * Dagger factory that assembles GenericPageViewModel from five dependencies: the page use case,
 * typed as its interface so whichever implementation is bound gets injected, the locale util, the
 * cross-link helper, the feature flag and the max-height-row util. create() keeps one Provider per
 * dependency. get() resolves all five in constructor order and hands them to newInstance, which
 * calls the constructor, so each get() yields a new view model.
 */
package com.eldalix.app.genericscaffold.presentation.viewmodel;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.genericscaffold.domain.usecase.GenericFeaturePageUseCase;
import com.eldalix.app.genericscaffold.util.GenericPageMaxHeightRowUtil;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GenericPageViewModel_Factory implements Factory<GenericPageViewModel> {
  // The class behind this interface is decided by the component's binding for
  // GenericFeaturePageUseCase, not by this factory.
  private final Provider<GenericFeaturePageUseCase> genericPageUseCaseImplProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<CrossLinkHelper> crossLinkHelperProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  // The same util type is also injected into GenericFeaturePageUseCaseImpl; whether both receive
  // one object depends on its binding's scope.
  private final Provider<GenericPageMaxHeightRowUtil> maxHeightRowUtilProvider;

  public GenericPageViewModel_Factory(
      Provider<GenericFeaturePageUseCase> genericPageUseCaseImplProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<GenericPageMaxHeightRowUtil> maxHeightRowUtilProvider) {
    this.genericPageUseCaseImplProvider = genericPageUseCaseImplProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.crossLinkHelperProvider = crossLinkHelperProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.maxHeightRowUtilProvider = maxHeightRowUtilProvider;
  }

  @Override
  public GenericPageViewModel get() {
    // Providers are read left to right on every call, matching the constructor's parameter order.
    return newInstance(genericPageUseCaseImplProvider.get(), localeUtilProvider.get(), crossLinkHelperProvider.get(), featureFlagProvider.get(), maxHeightRowUtilProvider.get());
  }

  public static GenericPageViewModel_Factory create(
      Provider<GenericFeaturePageUseCase> genericPageUseCaseImplProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<GenericPageMaxHeightRowUtil> maxHeightRowUtilProvider) {
    return new GenericPageViewModel_Factory(genericPageUseCaseImplProvider, localeUtilProvider, crossLinkHelperProvider, featureFlagProvider, maxHeightRowUtilProvider);
  }

  public static GenericPageViewModel newInstance(
      GenericFeaturePageUseCase genericPageUseCaseImpl, LocaleUtil localeUtil,
      CrossLinkHelper crossLinkHelper, FeatureFlag featureFlag,
      GenericPageMaxHeightRowUtil maxHeightRowUtil) {
    return new GenericPageViewModel(genericPageUseCaseImpl, localeUtil, crossLinkHelper, featureFlag, maxHeightRowUtil);
  }
}
