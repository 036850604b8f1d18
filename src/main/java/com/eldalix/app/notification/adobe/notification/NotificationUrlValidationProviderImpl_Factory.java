/*
 * Builds NotificationUrlValidationProviderImpl from an ExcludedRegionUrlRemoteRepository and a
 * LocaleRegionProvider: get() asks both stored providers and passes the results to newInstance,
 * which calls the constructor in that same order. The singleton scope in its metadata is not
 * enforced here, since every get() call creates a new object.
 */
package com.eldalix.app.notification.adobe.notification;

import com.eldalix.app.common.util.locale.LocaleRegionProvider;
import com.eldalix.app.notification.adobe.data.repository.ExcludedRegionUrlRemoteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NotificationUrlValidationProviderImpl_Factory implements Factory<NotificationUrlValidationProviderImpl> {
  private final Provider<ExcludedRegionUrlRemoteRepository> excludedRegionUrlRemoteRepositoryProvider;

  /**
   * Named for a locale manager but typed LocaleRegionProvider; the constructor argument
   * localeManager receives exactly that type.
   */
  private final Provider<LocaleRegionProvider> localeManagerProvider;

  public NotificationUrlValidationProviderImpl_Factory(
      Provider<ExcludedRegionUrlRemoteRepository> excludedRegionUrlRemoteRepositoryProvider,
      Provider<LocaleRegionProvider> localeManagerProvider) {
    this.excludedRegionUrlRemoteRepositoryProvider = excludedRegionUrlRemoteRepositoryProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public NotificationUrlValidationProviderImpl get() {
    // The repository is fetched before the locale provider, following Java's left-to-right
    // argument order.
    return newInstance(excludedRegionUrlRemoteRepositoryProvider.get(), localeManagerProvider.get());
  }

  public static NotificationUrlValidationProviderImpl_Factory create(
      Provider<ExcludedRegionUrlRemoteRepository> excludedRegionUrlRemoteRepositoryProvider,
      Provider<LocaleRegionProvider> localeManagerProvider) {
    return new NotificationUrlValidationProviderImpl_Factory(excludedRegionUrlRemoteRepositoryProvider, localeManagerProvider);
  }

  /**
   * Lets callers construct directly with ready values, bypassing providers.
   */
  public static NotificationUrlValidationProviderImpl newInstance(
      ExcludedRegionUrlRemoteRepository excludedRegionUrlRemoteRepository,
      LocaleRegionProvider localeManager) {
    return new NotificationUrlValidationProviderImpl(excludedRegionUrlRemoteRepository, localeManager);
  }
}
