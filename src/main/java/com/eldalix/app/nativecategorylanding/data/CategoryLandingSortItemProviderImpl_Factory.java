/*
 * Supplies CategoryLandingSortItemProviderImpl to the dependency graph, building it from
 * RemoteStrings and a StringResourceProvider. get pulls both providers on every call and forwards
 * them, remote strings first, to newInstance, which is a direct constructor call. The singleton
 * scope metadata marks the bound instance as shared, though this factory keeps no cached copy.
 */
package com.eldalix.app.nativecategorylanding.data;

import com.eldalix.app.translation.localizedstrings.RemoteStrings;
import com.eldalix.app.ui.util.StringResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CategoryLandingSortItemProviderImpl_Factory implements Factory<CategoryLandingSortItemProviderImpl> {
  private final Provider<RemoteStrings> remoteStringsProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  public CategoryLandingSortItemProviderImpl_Factory(
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.remoteStringsProvider = remoteStringsProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public CategoryLandingSortItemProviderImpl get() {
    // Builds a new object each time it runs; any sharing depends on the scope applied outside this
    // class.
    return newInstance(remoteStringsProvider.get(), stringResourceProvider.get());
  }

  public static CategoryLandingSortItemProviderImpl_Factory create(
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    return new CategoryLandingSortItemProviderImpl_Factory(remoteStringsProvider, stringResourceProvider);
  }

  public static CategoryLandingSortItemProviderImpl newInstance(RemoteStrings remoteStrings,
      StringResourceProvider stringResourceProvider) {
    // Lets callers build the sort item provider from dependencies they already hold, skipping
    // provider lookups.
    return new CategoryLandingSortItemProviderImpl(remoteStrings, stringResourceProvider);
  }
}
