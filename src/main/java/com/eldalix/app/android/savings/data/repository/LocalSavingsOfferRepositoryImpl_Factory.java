/*
 * Builds LocalSavingsOfferRepositoryImpl for Dagger from six providers: offer manager, general
 * preferences, locale manager, completed app options, app config repository and the offer-book
 * mapper. The create method only stores the providers without resolving any of them. Each get call
 * resolves all six in constructor order and hands them to newInstance. Every get therefore yields
 * a new repository built from whatever instances the providers return at that moment.
 */
package com.eldalix.app.android.savings.data.repository;

import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.data.appconfig.AppConfigRepository;
import com.eldalix.app.android.savings.data.mapper.OfferBookToDomainMapper;
import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier metadata is empty, so each of the six dependencies is matched by its type alone.
 * The scope metadata is empty as well, so nothing here caches the repository.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocalSavingsOfferRepositoryImpl_Factory implements Factory<LocalSavingsOfferRepositoryImpl> {
  // Providers are kept unresolved, so a dependency is only looked up when get runs, not when the
  // factory is built.
  private final Provider<OfferManager> offerManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<CompletedAppOptionsProvider> completedAppOptionsProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  // The mapper is requested through its OfferBookToDomainMapper interface, so the repository
  // receives whichever implementation the component binds to that type.
  private final Provider<OfferBookToDomainMapper> offerBookToDomainMapperProvider;

  public LocalSavingsOfferRepositoryImpl_Factory(Provider<OfferManager> offerManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<CompletedAppOptionsProvider> completedAppOptionsProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<OfferBookToDomainMapper> offerBookToDomainMapperProvider) {
    this.offerManagerProvider = offerManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.completedAppOptionsProvider = completedAppOptionsProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.offerBookToDomainMapperProvider = offerBookToDomainMapperProvider;
  }

  // Arguments are passed in the repository constructor's parameter order. Because the six types
  // are distinct, a mismatch with the constructor fails to compile rather than silently swapping
  // dependencies.
  @Override
  public LocalSavingsOfferRepositoryImpl get() {
    return newInstance(offerManagerProvider.get(), generalPreferencesProvider.get(), localeManagerProvider.get(), completedAppOptionsProvider.get(), appConfigRepositoryProvider.get(), offerBookToDomainMapperProvider.get());
  }

  // Static entry point that wraps the providers in a new factory; nothing is resolved until get is
  // called.
  public static LocalSavingsOfferRepositoryImpl_Factory create(
      Provider<OfferManager> offerManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<CompletedAppOptionsProvider> completedAppOptionsProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<OfferBookToDomainMapper> offerBookToDomainMapperProvider) {
    return new LocalSavingsOfferRepositoryImpl_Factory(offerManagerProvider, generalPreferencesProvider, localeManagerProvider, completedAppOptionsProvider, appConfigRepositoryProvider, offerBookToDomainMapperProvider);
  }

  // Constructs the repository directly from already-resolved dependencies, bypassing the providers
  // entirely.
  public static LocalSavingsOfferRepositoryImpl newInstance(OfferManager offerManager,
      GeneralPreferences generalPreferences, LocaleManager localeManager,
      CompletedAppOptionsProvider completedAppOptionsProvider,
      AppConfigRepository appConfigRepository, OfferBookToDomainMapper offerBookToDomainMapper) {
    return new LocalSavingsOfferRepositoryImpl(offerManager, generalPreferences, localeManager, completedAppOptionsProvider, appConfigRepository, offerBookToDomainMapper);
  }
}
