/*
 * Supplies GeofenceOnboardingPermissionContentProviderImpl to Dagger from an application Context
 * and RemoteStrings. create stores the two providers. Each get call resolves both and passes them
 * to newInstance, which calls the constructor.
 */
package com.eldalix.app.geofence.presentation.onboarding.provider;

import android.content.Context;

import com.eldalix.app.translation.localizedstrings.RemoteStrings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope means the component caches one instance, since the factory itself does no
 * caching.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class GeofenceOnboardingPermissionContentProviderImpl_Factory implements Factory<GeofenceOnboardingPermissionContentProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteStrings> remoteStringsProvider;

  public GeofenceOnboardingPermissionContentProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<RemoteStrings> remoteStringsProvider) {
    this.contextProvider = contextProvider;
    this.remoteStringsProvider = remoteStringsProvider;
  }

  /**
   * Both providers are resolved on every call, in constructor order: Context first, then
   * RemoteStrings.
   */
  @Override
  public GeofenceOnboardingPermissionContentProviderImpl get() {
    return newInstance(contextProvider.get(), remoteStringsProvider.get());
  }

  public static GeofenceOnboardingPermissionContentProviderImpl_Factory create(
      Provider<Context> contextProvider, Provider<RemoteStrings> remoteStringsProvider) {
    return new GeofenceOnboardingPermissionContentProviderImpl_Factory(contextProvider, remoteStringsProvider);
  }

  /**
   * Takes dependencies that are already resolved and skips the providers.
   */
  public static GeofenceOnboardingPermissionContentProviderImpl newInstance(Context context,
      RemoteStrings remoteStrings) {
    return new GeofenceOnboardingPermissionContentProviderImpl(context, remoteStrings);
  }
}
