/*
 * Dagger factory producing MemberTenureDateModifierDataStoreImpl from a DataStorePref provider.
 * The get() method resolves the provider and calls newInstance, which wraps the constructor, while
 * create builds the factory itself from the provider.
 */
package com.eldalix.app.dmc.data;

import com.eldalix.app.storage.datastore.DataStorePref;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope and qualifier annotations are metadata for the framework; this class constructs a new
 * store on every get() call and leaves reuse to whatever holds it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MemberTenureDateModifierDataStoreImpl_Factory implements Factory<MemberTenureDateModifierDataStoreImpl> {
  private final Provider<DataStorePref> dataStorePrefProvider;

  public MemberTenureDateModifierDataStoreImpl_Factory(
      Provider<DataStorePref> dataStorePrefProvider) {
    this.dataStorePrefProvider = dataStorePrefProvider;
  }

  @Override
  public MemberTenureDateModifierDataStoreImpl get() {
    return newInstance(dataStorePrefProvider.get());
  }

  public static MemberTenureDateModifierDataStoreImpl_Factory create(
      Provider<DataStorePref> dataStorePrefProvider) {
    return new MemberTenureDateModifierDataStoreImpl_Factory(dataStorePrefProvider);
  }

  public static MemberTenureDateModifierDataStoreImpl newInstance(DataStorePref dataStorePref) {
    return new MemberTenureDateModifierDataStoreImpl(dataStorePref);
  }
}
