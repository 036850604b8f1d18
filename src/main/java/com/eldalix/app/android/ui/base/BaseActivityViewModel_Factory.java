/*
 * Dagger factory for BaseActivityViewModel with one dependency. Each get() resolves a
 * ShoppingContextsEventsImpl from the stored provider and passes it to newInstance, so each call
 * yields a new view model. create simply wraps a provider in a new factory.
 */
package com.eldalix.app.android.ui.base;

import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEventsImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope and qualifier metadata: the binding is unscoped and its parameter unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseActivityViewModel_Factory implements Factory<BaseActivityViewModel> {
  private final Provider<ShoppingContextsEventsImpl> shoppingContextsEventsProvider;

  public BaseActivityViewModel_Factory(
      Provider<ShoppingContextsEventsImpl> shoppingContextsEventsProvider) {
    this.shoppingContextsEventsProvider = shoppingContextsEventsProvider;
  }

  @Override
  public BaseActivityViewModel get() {
    return newInstance(shoppingContextsEventsProvider.get());
  }

  public static BaseActivityViewModel_Factory create(
      Provider<ShoppingContextsEventsImpl> shoppingContextsEventsProvider) {
    return new BaseActivityViewModel_Factory(shoppingContextsEventsProvider);
  }

  public static BaseActivityViewModel newInstance(
      ShoppingContextsEventsImpl shoppingContextsEvents) {
    return new BaseActivityViewModel(shoppingContextsEvents);
  }
}
