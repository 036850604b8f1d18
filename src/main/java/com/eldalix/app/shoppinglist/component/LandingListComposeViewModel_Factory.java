/*
 * Builds LandingListComposeViewModel instances for Dagger from four providers: a shopping list
 * repository, a locale helper, analytics and a remote config provider. create wraps the providers
 * in a factory. get pulls a value from each provider and passes them to newInstance, which calls
 * the view model constructor directly. The providers are kept for the factory's lifetime and are
 * not null-checked here.
 */
package com.eldalix.app.shoppinglist.component;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.shoppinglist.data.ShoppingListRemoteConfigProvider;
import com.eldalix.app.shoppinglist.repository.ShoppingListRepository;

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
public final class LandingListComposeViewModel_Factory implements Factory<LandingListComposeViewModel> {
  // Providers are stored rather than resolved, so each dependency is fetched only when get runs.
  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<Analytics> analyticsManagerProvider;

  private final Provider<ShoppingListRemoteConfigProvider> shoppingListRemoteConfigProvider;

  public LandingListComposeViewModel_Factory(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<Analytics> analyticsManagerProvider,
      Provider<ShoppingListRemoteConfigProvider> shoppingListRemoteConfigProvider) {
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.shoppingListRemoteConfigProvider = shoppingListRemoteConfigProvider;
  }

  @Override
  public LandingListComposeViewModel get() {
    // Arguments are fetched in constructor order, and every call to get resolves all four
    // providers again. Whether two view models share a dependency therefore depends on that
    // provider's scope.
    return newInstance(shoppingListRepositoryProvider.get(), localeUtilProvider.get(), analyticsManagerProvider.get(), shoppingListRemoteConfigProvider.get());
  }

  public static LandingListComposeViewModel_Factory create(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<Analytics> analyticsManagerProvider,
      Provider<ShoppingListRemoteConfigProvider> shoppingListRemoteConfigProvider) {
    return new LandingListComposeViewModel_Factory(shoppingListRepositoryProvider, localeUtilProvider, analyticsManagerProvider, shoppingListRemoteConfigProvider);
  }

  // Needs no providers, so ready-made dependencies can be passed in directly; the argument order
  // must match the view model constructor.
  public static LandingListComposeViewModel newInstance(
      ShoppingListRepository shoppingListRepository, LocaleUtil localeUtil, Analytics analyticsManager,
      ShoppingListRemoteConfigProvider shoppingListRemoteConfig) {
    return new LandingListComposeViewModel(shoppingListRepository, localeUtil, analyticsManager, shoppingListRemoteConfig);
  }
}
