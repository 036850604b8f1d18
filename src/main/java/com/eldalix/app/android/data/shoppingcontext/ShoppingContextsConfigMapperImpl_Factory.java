/*
 * Supplies ShoppingContextsConfigMapperImpl objects built from a shopping contexts analytics
 * manager and a base URL repository. Both providers are stored at construction and resolved again
 * on each get(), then passed to newInstance, which invokes the implementation constructor. No
 * scope or qualifier is recorded, so every get() returns a distinct mapper that receives the
 * unqualified bindings of both types.
 */
package com.eldalix.app.android.data.shoppingcontext;

import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsAnalyticsManager;
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShoppingContextsConfigMapperImpl_Factory implements Factory<ShoppingContextsConfigMapperImpl> {
  private final Provider<ShoppingContextsAnalyticsManager> analyticsManagerProvider;

  private final Provider<BaseUrlRepository> baseUrlRepositoryProvider;

  public ShoppingContextsConfigMapperImpl_Factory(
      Provider<ShoppingContextsAnalyticsManager> analyticsManagerProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.baseUrlRepositoryProvider = baseUrlRepositoryProvider;
  }

  @Override
  public ShoppingContextsConfigMapperImpl get() {
    // The analytics manager comes first and the base URL repository second, matching newInstance
    // and the constructor.
    return newInstance(analyticsManagerProvider.get(), baseUrlRepositoryProvider.get());
  }

  public static ShoppingContextsConfigMapperImpl_Factory create(
      Provider<ShoppingContextsAnalyticsManager> analyticsManagerProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider) {
    return new ShoppingContextsConfigMapperImpl_Factory(analyticsManagerProvider, baseUrlRepositoryProvider);
  }

  public static ShoppingContextsConfigMapperImpl newInstance(
      ShoppingContextsAnalyticsManager analyticsManager, BaseUrlRepository baseUrlRepository) {
    return new ShoppingContextsConfigMapperImpl(analyticsManager, baseUrlRepository);
  }
}
