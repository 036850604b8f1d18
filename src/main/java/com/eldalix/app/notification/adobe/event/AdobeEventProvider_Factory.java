/*
 * Builds AdobeEventProvider from notification preferences and an Android Context: get() resolves
 * both providers and hands the values to newInstance, which calls the constructor; create is the
 * static way to build the factory from the two providers.
 */
package com.eldalix.app.notification.adobe.event;

import android.content.Context;

import com.eldalix.app.common.adobe.NotificationGeneralPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AdobeEventProvider_Factory implements Factory<AdobeEventProvider> {
  private final Provider<NotificationGeneralPreferences> generalPreferencesProvider;

  private final Provider<Context> contextProvider;

  public AdobeEventProvider_Factory(
      Provider<NotificationGeneralPreferences> generalPreferencesProvider,
      Provider<Context> contextProvider) {
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdobeEventProvider get() {
    // Preferences are resolved before the context because Java evaluates arguments left to right.
    return newInstance(generalPreferencesProvider.get(), contextProvider.get());
  }

  public static AdobeEventProvider_Factory create(
      Provider<NotificationGeneralPreferences> generalPreferencesProvider,
      Provider<Context> contextProvider) {
    return new AdobeEventProvider_Factory(generalPreferencesProvider, contextProvider);
  }

  /**
   * Takes ready values instead of providers; the argument order must match the constructor,
   * preferences first.
   */
  public static AdobeEventProvider newInstance(
      NotificationGeneralPreferences generalPreferences, Context context) {
    return new AdobeEventProvider(generalPreferences, context);
  }
}
