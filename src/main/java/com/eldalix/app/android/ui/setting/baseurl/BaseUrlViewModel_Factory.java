/*
 * Supplies BaseUrlViewModel instances for Dagger from a BaseUrlRepository provider and a
 * ConfigManager provider. get() reads both providers on each call and hands the values to
 * newInstance, which runs the view model constructor, so this class caches no instance. create()
 * only wraps the two providers.
 */
package com.eldalix.app.android.ui.setting.baseurl;

import com.eldalix.app.android.config.ConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope and qualifier metadata are empty, so this binding is neither scoped nor qualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseUrlViewModel_Factory implements Factory<BaseUrlViewModel> {
  private final Provider<BaseUrlRepository> baseUrlRepositoryProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public BaseUrlViewModel_Factory(Provider<BaseUrlRepository> baseUrlRepositoryProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.baseUrlRepositoryProvider = baseUrlRepositoryProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public BaseUrlViewModel get() {
    return newInstance(baseUrlRepositoryProvider.get(), configManagerProvider.get());
  }

  public static BaseUrlViewModel_Factory create(
      Provider<BaseUrlRepository> baseUrlRepositoryProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new BaseUrlViewModel_Factory(baseUrlRepositoryProvider, configManagerProvider);
  }

  public static BaseUrlViewModel newInstance(BaseUrlRepository baseUrlRepository,
      ConfigManager configManager) {
    return new BaseUrlViewModel(baseUrlRepository, configManager);
  }
}
