/*
 * Supplies the singleton-scoped Store<GlobalAppState> to Dagger by delegating to the module's
 * provideStore. Both get and the static provideStore go through the same null check, so a null
 * store fails at provision time.
 */
package com.eldalix.app.statemanagement.di;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StateManagementModule_ProvideStoreFactory implements Factory<Store<GlobalAppState>> {
  private final StateManagementModule module;

  @Override
  public Store<GlobalAppState> get() {
    return provideStore(module);
  }

  public StateManagementModule_ProvideStoreFactory(StateManagementModule module) {
    this.module = module;
  }

  public static StateManagementModule_ProvideStoreFactory create(StateManagementModule module) {
    return new StateManagementModule_ProvideStoreFactory(module);
  }

  public static Store<GlobalAppState> provideStore(StateManagementModule instance) {
    // checkNotNullFromProvides throws if the module returns null, because a Dagger provides
    // binding may not yield null.
    return Preconditions.checkNotNullFromProvides(instance.provideStore());
  }
}
