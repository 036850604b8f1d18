/*
 * Dagger factory that builds GenericFeaturePageUseCaseImpl from three dependencies: the SdUi use
 * case, the BrandFolder CDN remote-config provider and the max-height-row util. create() stores
 * one Provider per dependency, get() reads all three in constructor order and passes them to
 * newInstance, and newInstance calls the constructor directly. The Singleton scope metadata lets
 * the component cache the result, while get() on this factory alone builds a new instance on every
 * call.
 */
package com.eldalix.app.genericscaffold.domain.usecase;

import com.eldalix.app.genericscaffold.util.GenericPageMaxHeightRowUtil;
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase;
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GenericFeaturePageUseCaseImpl_Factory implements Factory<GenericFeaturePageUseCaseImpl> {
  private final Provider<SdUiUseCase> sdUiUseCaseProvider;

  private final Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider;

  private final Provider<GenericPageMaxHeightRowUtil> maxHeightRowUtilProvider;

  public GenericFeaturePageUseCaseImpl_Factory(Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<GenericPageMaxHeightRowUtil> maxHeightRowUtilProvider) {
    this.sdUiUseCaseProvider = sdUiUseCaseProvider;
    this.brandFolderCdnRemoteConfigProvider = brandFolderCdnRemoteConfigProvider;
    this.maxHeightRowUtilProvider = maxHeightRowUtilProvider;
  }

  @Override
  public GenericFeaturePageUseCaseImpl get() {
    // The providers are read again on each call, so whether dependencies are shared depends on how
    // each provider is scoped.
    return newInstance(sdUiUseCaseProvider.get(), brandFolderCdnRemoteConfigProvider.get(), maxHeightRowUtilProvider.get());
  }

  public static GenericFeaturePageUseCaseImpl_Factory create(
      Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<GenericPageMaxHeightRowUtil> maxHeightRowUtilProvider) {
    return new GenericFeaturePageUseCaseImpl_Factory(sdUiUseCaseProvider, brandFolderCdnRemoteConfigProvider, maxHeightRowUtilProvider);
  }

  // Static so that code already holding concrete instances can construct the use case without
  // wrapping them in Providers; argument order must follow the constructor.
  public static GenericFeaturePageUseCaseImpl newInstance(SdUiUseCase sdUiUseCase,
      BrandFolderCdnRemoteConfigProvider brandFolderCdnRemoteConfigProvider,
      GenericPageMaxHeightRowUtil maxHeightRowUtil) {
    return new GenericFeaturePageUseCaseImpl(sdUiUseCase, brandFolderCdnRemoteConfigProvider, maxHeightRowUtil);
  }
}
