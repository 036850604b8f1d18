/*
 * Supplies AdobeServiceConfigurationProviderImpl to Dagger from two dependencies, the notification
 * preferences and a DataStorePref. create wraps the providers, get() resolves both and hands them
 * to newInstance, which invokes the constructor.
 */
package com.eldalix.app.notification.adobe.remote;

import com.eldalix.app.common.adobe.NotificationGeneralPreferences;
import com.eldalix.app.storage.datastore.DataStorePref;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata is empty, so the binding is unscoped: nothing is cached, and each get()
 * constructs a new instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdobeServiceConfigurationProviderImpl_Factory implements Factory<AdobeServiceConfigurationProviderImpl> {
  private final Provider<NotificationGeneralPreferences> generalPreferencesProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  public AdobeServiceConfigurationProviderImpl_Factory(
      Provider<NotificationGeneralPreferences> generalPreferencesProvider,
      Provider<DataStorePref> dataStorePrefProvider) {
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
  }

  @Override
  public AdobeServiceConfigurationProviderImpl get() {
    // Java evaluates arguments left to right, so the preferences provider is queried before the
    // data store one; if it throws, the second is never called and no instance is built.
    return newInstance(generalPreferencesProvider.get(), dataStorePrefProvider.get());
  }

  public static AdobeServiceConfigurationProviderImpl_Factory create(
      Provider<NotificationGeneralPreferences> generalPreferencesProvider,
      Provider<DataStorePref> dataStorePrefProvider) {
    return new AdobeServiceConfigurationProviderImpl_Factory(generalPreferencesProvider, dataStorePrefProvider);
  }

  public static AdobeServiceConfigurationProviderImpl newInstance(
      NotificationGeneralPreferences generalPreferences, DataStorePref dataStorePref) {
    return new AdobeServiceConfigurationProviderImpl(generalPreferences, dataStorePref);
  }
}
