/*
 * Dagger factory that assembles DataStorePrefManagerImpl from four providers: a DataStorePref, a
 * Gson, a KeyStoreManager, and a coroutine dispatcher under the IoDispatcher qualifier. The
 * providers are held until get, which resolves each one and passes the results to the constructor.
 */
package com.eldalix.app.storage.datastore;

import com.eldalix.app.storage.keystore.KeyStoreManager;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.core.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataStorePrefManagerImpl_Factory implements Factory<DataStorePrefManagerImpl> {
  private final Provider<DataStorePref> dataStorePrefProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<KeyStoreManager> keyStoreManagerProvider;

  // The dispatcher is supplied under the IoDispatcher qualifier recorded in the class annotation.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DataStorePrefManagerImpl_Factory(Provider<DataStorePref> dataStorePrefProvider,
      Provider<Gson> gsonProvider, Provider<KeyStoreManager> keyStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.gsonProvider = gsonProvider;
    this.keyStoreManagerProvider = keyStoreManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DataStorePrefManagerImpl get() {
    // Calls each provider once, in constructor-parameter order, so every call makes a new manager
    // from whatever objects those providers return.
    return newInstance(dataStorePrefProvider.get(), gsonProvider.get(), keyStoreManagerProvider.get(), ioDispatcherProvider.get());
  }

  // Static creator used during wiring; it only stores the four providers and calls none of them.
  public static DataStorePrefManagerImpl_Factory create(
      Provider<DataStorePref> dataStorePrefProvider, Provider<Gson> gsonProvider,
      Provider<KeyStoreManager> keyStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DataStorePrefManagerImpl_Factory(dataStorePrefProvider, gsonProvider, keyStoreManagerProvider, ioDispatcherProvider);
  }

  // Builds the manager from objects already in hand, without the providers; get goes through here.
  public static DataStorePrefManagerImpl newInstance(DataStorePref dataStorePref, Gson gson,
      KeyStoreManager keyStoreManager, CoroutineDispatcher ioDispatcher) {
    return new DataStorePrefManagerImpl(dataStorePref, gson, keyStoreManager, ioDispatcher);
  }
}
