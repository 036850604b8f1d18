/*
 * Supplies ShoppingContextsConfigParserImpl objects that receive a Gson instance and a shopping
 * contexts analytics manager. get() resolves both providers afresh and forwards them to
 * newInstance, and since no scope is recorded, each call produces a separate parser.
 */
package com.eldalix.app.android.data.shoppingcontext;

import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsAnalyticsManager;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShoppingContextsConfigParserImpl_Factory implements Factory<ShoppingContextsConfigParserImpl> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ShoppingContextsAnalyticsManager> analyticsManagerProvider;

  public ShoppingContextsConfigParserImpl_Factory(Provider<Gson> gsonProvider,
      Provider<ShoppingContextsAnalyticsManager> analyticsManagerProvider) {
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ShoppingContextsConfigParserImpl get() {
    // Both dependencies are resolved eagerly here, unlike in the deserializer factory, which hands
    // its analytics manager provider over unresolved.
    return newInstance(gsonProvider.get(), analyticsManagerProvider.get());
  }

  public static ShoppingContextsConfigParserImpl_Factory create(Provider<Gson> gsonProvider,
      Provider<ShoppingContextsAnalyticsManager> analyticsManagerProvider) {
    return new ShoppingContextsConfigParserImpl_Factory(gsonProvider, analyticsManagerProvider);
  }

  /**
   * Static, so a parser can be built from ready instances without creating a factory.
   */
  public static ShoppingContextsConfigParserImpl newInstance(Gson gson,
      ShoppingContextsAnalyticsManager analyticsManager) {
    return new ShoppingContextsConfigParserImpl(gson, analyticsManager);
  }
}
