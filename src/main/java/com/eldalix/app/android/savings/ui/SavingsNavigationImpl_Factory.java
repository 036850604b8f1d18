/*
 * Supplies SavingsNavigationImpl to Dagger from a single Router provider. Each get call resolves
 * the Router and builds a new navigation object through newInstance.
 */
package com.eldalix.app.android.savings.ui;

import com.eldalix.app.core.navigation.Router;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SavingsNavigationImpl_Factory implements Factory<SavingsNavigationImpl> {
  private final Provider<Router> routerProvider;

  public SavingsNavigationImpl_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  // No scope or qualifier applies here, so every call returns a fresh SavingsNavigationImpl
  // wrapping the Router the provider currently returns.
  @Override
  public SavingsNavigationImpl get() {
    return newInstance(routerProvider.get());
  }

  public static SavingsNavigationImpl_Factory create(Provider<Router> routerProvider) {
    return new SavingsNavigationImpl_Factory(routerProvider);
  }

  public static SavingsNavigationImpl newInstance(Router router) {
    return new SavingsNavigationImpl(router);
  }
}
