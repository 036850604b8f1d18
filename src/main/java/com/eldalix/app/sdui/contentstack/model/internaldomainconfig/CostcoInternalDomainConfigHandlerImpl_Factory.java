/*
 * Dagger factory that builds the internal-domain config handler implementation from two providers:
 * the internal domain config cache and the global app state store. The constructor and create()
 * only keep the providers; get() resolves both and hands the results to newInstance, which calls
 * the handler constructor. Nothing is cached here, so the Singleton scope named in the annotations
 * is not enforced by this class itself.
 */
package com.eldalix.app.sdui.contentstack.model.internaldomainconfig;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.sdui.contentstack.cache.InternalDomainConfigCache;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class CostcoInternalDomainConfigHandlerImpl_Factory implements Factory<CostcoInternalDomainConfigHandlerImpl> {
  private final Provider<InternalDomainConfigCache> internalDomainConfigCacheProvider;

  private final Provider<Store<GlobalAppState>> globalStateProvider;

  public CostcoInternalDomainConfigHandlerImpl_Factory(
      Provider<InternalDomainConfigCache> internalDomainConfigCacheProvider,
      Provider<Store<GlobalAppState>> globalStateProvider) {
    this.internalDomainConfigCacheProvider = internalDomainConfigCacheProvider;
    this.globalStateProvider = globalStateProvider;
  }

  @Override
  public CostcoInternalDomainConfigHandlerImpl get() {
    // Each call asks both providers again and constructs a new handler, so repeated calls return
    // distinct objects.
    return newInstance(internalDomainConfigCacheProvider.get(), globalStateProvider.get());
  }

  public static CostcoInternalDomainConfigHandlerImpl_Factory create(
      Provider<InternalDomainConfigCache> internalDomainConfigCacheProvider,
      Provider<Store<GlobalAppState>> globalStateProvider) {
    return new CostcoInternalDomainConfigHandlerImpl_Factory(internalDomainConfigCacheProvider, globalStateProvider);
  }

  /**
   * Argument order must match the handler constructor: the cache first, then the global state
   * store.
   */
  public static CostcoInternalDomainConfigHandlerImpl newInstance(
      InternalDomainConfigCache internalDomainConfigCache, Store<GlobalAppState> globalState) {
    return new CostcoInternalDomainConfigHandlerImpl(internalDomainConfigCache, globalState);
  }
}
