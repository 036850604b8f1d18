/*
 * Obtains OkHttpClient by calling provideOkHttpClient on the ClientModule instance it holds. Each
 * get() calls the module again, so sharing one client relies on the component's Singleton caching
 * and not on this class.
 */
package com.eldalix.app.nativehome.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HomeModule_ClientModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HomeModule.ClientModule module;

  public HomeModule_ClientModule_ProvideOkHttpClientFactory(HomeModule.ClientModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static HomeModule_ClientModule_ProvideOkHttpClientFactory create(
      HomeModule.ClientModule module) {
    return new HomeModule_ClientModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(HomeModule.ClientModule instance) {
    // Throws NullPointerException if the module method returns null, since a @Provides result may
    // not be null unless it is marked @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
