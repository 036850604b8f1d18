/*
 * Dagger factory for MarkdownTextViewModel. Each call to get asks the stored provider for a domain
 * config handler and passes it to newInstance, which calls the view model's constructor. create
 * wraps a provider in a new factory. newInstance also lets callers build the view model directly
 * from a handler they already hold.
 */
package com.eldalix.app.sdui.markdown;

import com.eldalix.app.sdui.contentstack.model.internaldomainconfig.CostcoInternalDomainConfigHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MarkdownTextViewModel_Factory implements Factory<MarkdownTextViewModel> {
  private final Provider<CostcoInternalDomainConfigHandler> internalDomainHandlerProvider;

  public MarkdownTextViewModel_Factory(
      Provider<CostcoInternalDomainConfigHandler> internalDomainHandlerProvider) {
    this.internalDomainHandlerProvider = internalDomainHandlerProvider;
  }

  @Override
  public MarkdownTextViewModel get() {
    // The provider is queried on every get, so whether the handler is shared or new each time
    // depends on the provider's binding, not on this factory.
    return newInstance(internalDomainHandlerProvider.get());
  }

  public static MarkdownTextViewModel_Factory create(
      Provider<CostcoInternalDomainConfigHandler> internalDomainHandlerProvider) {
    return new MarkdownTextViewModel_Factory(internalDomainHandlerProvider);
  }

  public static MarkdownTextViewModel newInstance(
      CostcoInternalDomainConfigHandler internalDomainHandler) {
    return new MarkdownTextViewModel(internalDomainHandler);
  }
}
