/*
 * Creates ShopLocalRepositoryImpl instances for injection from three providers: an Android
 * Context, a ShopFeatureUtil and a kotlinx serialization Json instance. Each get() resolves all
 * three and passes them to the implementation in that order. The static create method wraps the
 * providers, and newInstance builds directly from supplied values.
 */
package com.eldalix.app.shop.data.repository;

import android.content.Context;

import com.eldalix.app.shop.util.ShopFeatureUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShopLocalRepositoryImpl_Factory implements Factory<ShopLocalRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ShopFeatureUtil> shopFeatureUtilProvider;

  // Provides the Json instance handed to the repository, so its configuration comes from the
  // binding rather than from this class.
  private final Provider<Json> jsonProvider;

  public ShopLocalRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<ShopFeatureUtil> shopFeatureUtilProvider, Provider<Json> jsonProvider) {
    this.contextProvider = contextProvider;
    this.shopFeatureUtilProvider = shopFeatureUtilProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public ShopLocalRepositoryImpl get() {
    return newInstance(contextProvider.get(), shopFeatureUtilProvider.get(), jsonProvider.get());
  }

  public static ShopLocalRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<ShopFeatureUtil> shopFeatureUtilProvider, Provider<Json> jsonProvider) {
    return new ShopLocalRepositoryImpl_Factory(contextProvider, shopFeatureUtilProvider, jsonProvider);
  }

  public static ShopLocalRepositoryImpl newInstance(Context context,
      ShopFeatureUtil shopFeatureUtil, Json json) {
    return new ShopLocalRepositoryImpl(context, shopFeatureUtil, json);
  }
}
