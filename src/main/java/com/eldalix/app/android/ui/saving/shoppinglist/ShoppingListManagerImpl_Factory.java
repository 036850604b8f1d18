/*
 * Builds the ShoppingListManagerImpl singleton for Dagger in two steps. get() calls the
 * constructor with the context and OfferManager from their providers, then passes the instance to
 * the members injector to set featureFlag. The constructor runs init before that second step, so
 * featureFlag is still null during init.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import android.content.Context;

import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ShoppingListManagerImpl_Factory implements Factory<ShoppingListManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<OfferManager> offerManagerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public ShoppingListManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<OfferManager> offerManagerProvider, Provider<FeatureFlag> featureFlagProvider) {
    this.contextProvider = contextProvider;
    this.offerManagerProvider = offerManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public ShoppingListManagerImpl get() {
    ShoppingListManagerImpl instance = newInstance(contextProvider.get(), offerManagerProvider.get());
    ShoppingListManagerImpl_MembersInjector.injectFeatureFlag(instance, featureFlagProvider.get());
    return instance;
  }

  public static ShoppingListManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<OfferManager> offerManagerProvider, Provider<FeatureFlag> featureFlagProvider) {
    return new ShoppingListManagerImpl_Factory(contextProvider, offerManagerProvider, featureFlagProvider);
  }

  /**
   * Constructs without field injection; code that uses only this must set featureFlag itself, for
   * example through injectFeatureFlag.
   */
  public static ShoppingListManagerImpl newInstance(Context context, OfferManager offerManager) {
    return new ShoppingListManagerImpl(context, offerManager);
  }
}
