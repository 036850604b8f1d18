/*
 * Dagger factory that builds BlankUtilNavigationImpl from a single Store<GlobalAppState> provider.
 * The provider is resolved lazily in get() and passed through newInstance.
 */
package com.eldalix.app.blankutil;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata marks this binding as unscoped, so each get() yields a new
 * BlankUtilNavigationImpl around whatever Store the provider returns.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BlankUtilNavigationImpl_Factory implements Factory<BlankUtilNavigationImpl> {
  private final Provider<Store<GlobalAppState>> storeProvider;

  public BlankUtilNavigationImpl_Factory(Provider<Store<GlobalAppState>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public BlankUtilNavigationImpl get() {
    return newInstance(storeProvider.get());
  }

  public static BlankUtilNavigationImpl_Factory create(Provider<Store<GlobalAppState>> storeProvider) {
    return new BlankUtilNavigationImpl_Factory(storeProvider);
  }

  public static BlankUtilNavigationImpl newInstance(Store<GlobalAppState> store) {
    return new BlankUtilNavigationImpl(store);
  }
}
