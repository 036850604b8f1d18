/*
 * Creates CSAdsProductListUseCaseImpl objects from three providers: an SdUiUseCase, a
 * remote-config provider for the brand-folder CDN, and the IOH configuration. The constructor or
 * the static create stores the providers. get resolves them and calls newInstance, which only runs
 * the use case constructor. Singleton is recorded only as scope metadata, and get itself builds a
 * new object each time.
 */
package com.eldalix.app.warehouse.inventoryonhand.domain.usercase;

import com.eldalix.app.sdui.domain.usecase.SdUiUseCase;
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider;
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CSAdsProductListUseCaseImpl_Factory implements Factory<CSAdsProductListUseCaseImpl> {
  private final Provider<SdUiUseCase> sdUiUseCaseProvider;

  private final Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider;

  private final Provider<IOHConfigProvider> iohConfigProvider;

  public CSAdsProductListUseCaseImpl_Factory(Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<IOHConfigProvider> iohConfigProvider) {
    this.sdUiUseCaseProvider = sdUiUseCaseProvider;
    this.brandFolderCdnRemoteConfigProvider = brandFolderCdnRemoteConfigProvider;
    this.iohConfigProvider = iohConfigProvider;
  }

  @Override
  public CSAdsProductListUseCaseImpl get() {
    // Each provider's get runs here and not when the factory is created, so the dependencies are
    // resolved only when the use case is first requested.
    return newInstance(sdUiUseCaseProvider.get(), brandFolderCdnRemoteConfigProvider.get(), iohConfigProvider.get());
  }

  public static CSAdsProductListUseCaseImpl_Factory create(
      Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<IOHConfigProvider> iohConfigProvider) {
    return new CSAdsProductListUseCaseImpl_Factory(sdUiUseCaseProvider, brandFolderCdnRemoteConfigProvider, iohConfigProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the use case without going through
   * any provider.
   */
  public static CSAdsProductListUseCaseImpl newInstance(SdUiUseCase sdUiUseCase,
      BrandFolderCdnRemoteConfigProvider brandFolderCdnRemoteConfigProvider,
      IOHConfigProvider iohConfigProvider) {
    return new CSAdsProductListUseCaseImpl(sdUiUseCase, brandFolderCdnRemoteConfigProvider, iohConfigProvider);
  }
}
