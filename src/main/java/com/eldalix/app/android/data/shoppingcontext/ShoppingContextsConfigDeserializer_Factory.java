/*
 * Creates ShoppingContextsConfigDeserializer objects and hands them the analytics manager provider
 * itself rather than a resolved analytics manager, so no analytics manager is obtained when the
 * deserializer is built.
 */
package com.eldalix.app.android.data.shoppingcontext;

import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsAnalyticsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShoppingContextsConfigDeserializer_Factory implements Factory<ShoppingContextsConfigDeserializer> {
  private final Provider<ShoppingContextsAnalyticsManager> analyticsManagerProvider;

  public ShoppingContextsConfigDeserializer_Factory(
      Provider<ShoppingContextsAnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ShoppingContextsConfigDeserializer get() {
    // The provider is passed unresolved, so the deserializer decides when, or whether, to call
    // get() on it; each such call may return a new object if that binding is unscoped.
    return newInstance(analyticsManagerProvider);
  }

  public static ShoppingContextsConfigDeserializer_Factory create(
      Provider<ShoppingContextsAnalyticsManager> analyticsManagerProvider) {
    return new ShoppingContextsConfigDeserializer_Factory(analyticsManagerProvider);
  }

  public static ShoppingContextsConfigDeserializer newInstance(
      javax.inject.Provider<ShoppingContextsAnalyticsManager> analyticsManager) {
    return new ShoppingContextsConfigDeserializer(analyticsManager);
  }
}
