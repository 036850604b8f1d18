/*
 * Provides PermissionUtilsImpl to Dagger from a DataStorePrefManager provider. Unlike the other
 * factories here, its ScopeMetadata is empty, so the class declares no scope. get() builds a new
 * PermissionUtilsImpl on each call from the current provider value.
 */
package com.eldalix.app.account.utils;

import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PermissionUtilsImpl_Factory implements Factory<PermissionUtilsImpl> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  public PermissionUtilsImpl_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
  }

  @Override
  public PermissionUtilsImpl get() {
    // Resolves the preference manager at call time and constructs a new helper around it.
    return newInstance(dataStorePrefManagerProvider.get());
  }

  public static PermissionUtilsImpl_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    return new PermissionUtilsImpl_Factory(dataStorePrefManagerProvider);
  }

  public static PermissionUtilsImpl newInstance(DataStorePrefManager dataStorePrefManager) {
    return new PermissionUtilsImpl(dataStorePrefManager);
  }
}
