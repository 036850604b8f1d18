/*
 * Builds GeofenceFeaturePopupContentProviderImpl objects for Dagger from four dependency
 * providers: an application Context, RemoteStrings, LocaleUtil and StringResourceProvider. The
 * providers are captured once at construction. Each get() call pulls a value from every one of
 * them and passes the four to newInstance, which calls the implementation's constructor with them
 * in that same order.
 */
package com.eldalix.app.geofence.presentation.provider;

import android.content.Context;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.translation.localizedstrings.RemoteStrings;
import com.eldalix.app.ui.util.StringResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded and get() always calls the constructor, so each request yields a new
 * implementation object; the qualifier entry marks the Context as the application context.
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
public final class GeofenceFeaturePopupContentProviderImpl_Factory implements Factory<GeofenceFeaturePopupContentProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteStrings> remoteStringsProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  public GeofenceFeaturePopupContentProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<RemoteStrings> remoteStringsProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.contextProvider = contextProvider;
    this.remoteStringsProvider = remoteStringsProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public GeofenceFeaturePopupContentProviderImpl get() {
    // The providers are read here rather than in the constructor, so each dependency is resolved
    // anew on every call; whether repeated calls share one RemoteStrings or LocaleUtil depends on
    // how those providers are bound.
    return newInstance(contextProvider.get(), remoteStringsProvider.get(), localeUtilProvider.get(), stringResourceProvider.get());
  }

  public static GeofenceFeaturePopupContentProviderImpl_Factory create(
      Provider<Context> contextProvider, Provider<RemoteStrings> remoteStringsProvider,
      Provider<LocaleUtil> localeUtilProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    return new GeofenceFeaturePopupContentProviderImpl_Factory(contextProvider, remoteStringsProvider, localeUtilProvider, stringResourceProvider);
  }

  public static GeofenceFeaturePopupContentProviderImpl newInstance(Context context,
      RemoteStrings remoteStrings, LocaleUtil localeUtil, StringResourceProvider stringResourceProvider) {
    return new GeofenceFeaturePopupContentProviderImpl(context, remoteStrings, localeUtil, stringResourceProvider);
  }
}
