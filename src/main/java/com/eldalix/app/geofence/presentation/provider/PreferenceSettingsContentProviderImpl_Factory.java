/*
 * Builds PreferenceSettingsContentProviderImpl objects for Dagger from three dependency providers:
 * an application Context, RemoteStrings and StringResourceProvider. The providers are stored at
 * construction. get() reads each one and passes the values to newInstance, which calls the
 * implementation's constructor in the same order, and create is a static shortcut for building the
 * factory itself.
 */
package com.eldalix.app.geofence.presentation.provider;

import android.content.Context;

import com.eldalix.app.translation.localizedstrings.RemoteStrings;
import com.eldalix.app.ui.util.StringResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * With no scope recorded and a constructor call on every get(), each request produces a new
 * implementation; the qualifier entry ties the Context to the application context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class PreferenceSettingsContentProviderImpl_Factory implements Factory<PreferenceSettingsContentProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteStrings> remoteStringsProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  public PreferenceSettingsContentProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.contextProvider = contextProvider;
    this.remoteStringsProvider = remoteStringsProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public PreferenceSettingsContentProviderImpl get() {
    // Dependencies are drawn from their providers on each call, not once, so any sharing depends
    // on those providers' own bindings.
    return newInstance(contextProvider.get(), remoteStringsProvider.get(), stringResourceProvider.get());
  }

  public static PreferenceSettingsContentProviderImpl_Factory create(
      Provider<Context> contextProvider, Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    return new PreferenceSettingsContentProviderImpl_Factory(contextProvider, remoteStringsProvider, stringResourceProvider);
  }

  public static PreferenceSettingsContentProviderImpl newInstance(Context context,
      RemoteStrings remoteStrings, StringResourceProvider stringResourceProvider) {
    return new PreferenceSettingsContentProviderImpl(context, remoteStrings, stringResourceProvider);
  }
}
