/*
 * Dagger factory for HomeScreenCache. It holds providers for the DataStore preference manager and
 * the ReturnNullIfException helper. Each get pulls one value from each provider and passes both to
 * the constructor through newInstance. No instance is kept here, so sharing one cache under the
 * Singleton scope in the metadata falls to the owning component.
 */
package com.eldalix.app.nativehome.presentation.cache;

import com.eldalix.app.exception.ReturnNullIfException;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HomeScreenCache_Factory implements Factory<HomeScreenCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<ReturnNullIfException> returnNullIfExceptionProvider;

  public HomeScreenCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<ReturnNullIfException> returnNullIfExceptionProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.returnNullIfExceptionProvider = returnNullIfExceptionProvider;
  }

  @Override
  public HomeScreenCache get() {
    // Both dependencies are resolved afresh on every call, in constructor order.
    return newInstance(dataStorePrefManagerProvider.get(), returnNullIfExceptionProvider.get());
  }

  public static HomeScreenCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<ReturnNullIfException> returnNullIfExceptionProvider) {
    return new HomeScreenCache_Factory(dataStorePrefManagerProvider, returnNullIfExceptionProvider);
  }

  // Lets callers that already hold both dependencies build a cache directly; the arguments are
  // positional.
  public static HomeScreenCache newInstance(DataStorePrefManager dataStorePrefManager,
      ReturnNullIfException returnNullIfException) {
    return new HomeScreenCache(dataStorePrefManager, returnNullIfException);
  }
}
