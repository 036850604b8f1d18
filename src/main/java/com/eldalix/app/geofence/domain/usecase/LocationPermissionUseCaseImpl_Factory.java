/*
 * Builds LocationPermissionUseCaseImpl from an application Context and a RemoteStrings source.
 * create wraps the two providers without calling them. Each get() resolves both and passes them to
 * newInstance, which calls the constructor directly.
 */
package com.eldalix.app.geofence.domain.usecase;

import android.content.Context;

import com.eldalix.app.translation.localizedstrings.RemoteStrings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * This scope annotation names no scope, unlike the Singleton factories beside it, and nothing here
 * caches an instance, so every get() yields a new object.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LocationPermissionUseCaseImpl_Factory implements Factory<LocationPermissionUseCaseImpl> {
  /**
   * Meant to supply the Context carrying the ApplicationContext qualifier named above.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<RemoteStrings> remoteStringsProvider;

  public LocationPermissionUseCaseImpl_Factory(Provider<Context> appContextProvider,
      Provider<RemoteStrings> remoteStringsProvider) {
    this.appContextProvider = appContextProvider;
    this.remoteStringsProvider = remoteStringsProvider;
  }

  @Override
  public LocationPermissionUseCaseImpl get() {
    return newInstance(appContextProvider.get(), remoteStringsProvider.get());
  }

  public static LocationPermissionUseCaseImpl_Factory create(
      Provider<Context> appContextProvider, Provider<RemoteStrings> remoteStringsProvider) {
    return new LocationPermissionUseCaseImpl_Factory(appContextProvider, remoteStringsProvider);
  }

  public static LocationPermissionUseCaseImpl newInstance(Context appContext,
      RemoteStrings remoteStrings) {
    return new LocationPermissionUseCaseImpl(appContext, remoteStrings);
  }
}
