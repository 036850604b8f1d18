/*
 * Dagger factory behind the @MainDispatcher binding. It keeps the DispatcherModule from create,
 * and each get calls provideMainDispatchers on it, with a null check that throws a
 * NullPointerException if the module returns null.
 */
package com.eldalix.app.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Singleton scope and the MainDispatcher qualifier here mirror
 * DispatcherModule.provideMainDispatchers.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.MainDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DispatcherModule_ProvideMainDispatchersFactory implements Factory<CoroutineDispatcher> {
  // Held because provideMainDispatchers is an instance method on the module.
  private final DispatcherModule module;

  public DispatcherModule_ProvideMainDispatchersFactory(DispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideMainDispatchers(module);
  }

  public static DispatcherModule_ProvideMainDispatchersFactory create(DispatcherModule module) {
    return new DispatcherModule_ProvideMainDispatchersFactory(module);
  }

  // Static path to the same provider, usable with any module instance; null results are rejected.
  public static CoroutineDispatcher provideMainDispatchers(DispatcherModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainDispatchers());
  }
}
