/*
 * Builds GeofenceOnboardingContentProviderImpl instances for Dagger from four providers: an
 * application Context, a Configuration, RemoteStrings and a StringResourceProvider. The component
 * calls create once to store the providers, then calls get, which resolves each dependency at that
 * moment and passes the values to newInstance.
 */
package com.eldalix.app.geofence.presentation.onboarding.provider;

import android.content.Context;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.translation.localizedstrings.RemoteStrings;
import com.eldalix.app.ui.util.StringResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope means the component is expected to cache the first result. The factory
 * itself keeps no instance, so each direct get call builds a new one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class GeofenceOnboardingContentProviderImpl_Factory implements Factory<GeofenceOnboardingContentProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<RemoteStrings> remoteStringsProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  public GeofenceOnboardingContentProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.remoteStringsProvider = remoteStringsProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  /**
   * The providers are queried in the order of the implementation's constructor parameters. A
   * change to that constructor means this call, create and newInstance must change together.
   */
  @Override
  public GeofenceOnboardingContentProviderImpl get() {
    return newInstance(contextProvider.get(), configurationProvider.get(), remoteStringsProvider.get(), stringResourceProvider.get());
  }

  public static GeofenceOnboardingContentProviderImpl_Factory create(
      Provider<Context> contextProvider, Provider<Configuration> configurationProvider,
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    return new GeofenceOnboardingContentProviderImpl_Factory(contextProvider, configurationProvider, remoteStringsProvider, stringResourceProvider);
  }

  /**
   * Builds the provider directly from values that are already resolved, with no provider lookup.
   */
  public static GeofenceOnboardingContentProviderImpl newInstance(Context context,
      Configuration configuration, RemoteStrings remoteStrings,
      StringResourceProvider stringResourceProvider) {
    return new GeofenceOnboardingContentProviderImpl(context, configuration, remoteStrings, stringResourceProvider);
  }
}
