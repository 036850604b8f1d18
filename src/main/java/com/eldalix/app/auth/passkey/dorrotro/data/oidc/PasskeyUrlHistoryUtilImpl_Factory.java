/*
 * Supplies PasskeyUrlHistoryUtilImpl objects. Each get() fetches a DataStorePrefManager from the
 * stored provider and hands it to the implementation's constructor.
 */
package com.eldalix.app.auth.passkey.dorrotro.data.oidc;

import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is javax.inject.Singleton, yet get() keeps no instance and builds a new object on each
 * call. Repeated calls on this factory itself therefore yield distinct objects.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PasskeyUrlHistoryUtilImpl_Factory implements Factory<PasskeyUrlHistoryUtilImpl> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  public PasskeyUrlHistoryUtilImpl_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
  }

  @Override
  public PasskeyUrlHistoryUtilImpl get() {
    return newInstance(dataStorePrefManagerProvider.get());
  }

  public static PasskeyUrlHistoryUtilImpl_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    return new PasskeyUrlHistoryUtilImpl_Factory(dataStorePrefManagerProvider);
  }

  // Skips the provider entirely for callers that already hold a DataStorePrefManager.
  public static PasskeyUrlHistoryUtilImpl newInstance(
      DataStorePrefManager dataStorePrefManager) {
    return new PasskeyUrlHistoryUtilImpl(dataStorePrefManager);
  }
}
