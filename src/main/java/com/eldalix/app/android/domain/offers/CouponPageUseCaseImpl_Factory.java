package com.eldalix.app.android.domain.offers;

import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.util.preferences.GeneralPreferencesImpl;
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase;
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class CouponPageUseCaseImpl_Factory implements Factory<CouponPageUseCaseImpl> {
  private final Provider<SdUiUseCase> sdUiUseCaseProvider;

  private final Provider<ShoppingListManager> shoppingListManagerProvider;

  private final Provider<GeneralPreferencesImpl> generalPreferencesImplProvider;

  private final Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider;

  public CouponPageUseCaseImpl_Factory(Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<GeneralPreferencesImpl> generalPreferencesImplProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider) {
    this.sdUiUseCaseProvider = sdUiUseCaseProvider;
    this.shoppingListManagerProvider = shoppingListManagerProvider;
    this.generalPreferencesImplProvider = generalPreferencesImplProvider;
    this.brandFolderCdnRemoteConfigProvider = brandFolderCdnRemoteConfigProvider;
  }

  @Override
  public CouponPageUseCaseImpl get() {
    return newInstance(sdUiUseCaseProvider.get(), shoppingListManagerProvider.get(), generalPreferencesImplProvider.get(), brandFolderCdnRemoteConfigProvider.get());
  }

  public static CouponPageUseCaseImpl_Factory create(Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<GeneralPreferencesImpl> generalPreferencesImplProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider) {
    return new CouponPageUseCaseImpl_Factory(sdUiUseCaseProvider, shoppingListManagerProvider, generalPreferencesImplProvider, brandFolderCdnRemoteConfigProvider);
  }

  public static CouponPageUseCaseImpl newInstance(SdUiUseCase sdUiUseCase,
      ShoppingListManager shoppingListManager, GeneralPreferencesImpl generalPreferencesImpl,
      BrandFolderCdnRemoteConfigProvider brandFolderCdnRemoteConfigProvider) {
    return new CouponPageUseCaseImpl(sdUiUseCase, shoppingListManager, generalPreferencesImpl, brandFolderCdnRemoteConfigProvider);
  }
}
