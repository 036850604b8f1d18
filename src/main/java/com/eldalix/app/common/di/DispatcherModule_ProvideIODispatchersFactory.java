/*
 * Dagger factory behind the @IoDispatcher binding. It stores the DispatcherModule passed to
 * create, and get forwards to the static provideIODispatchers. That method calls the module's
 * instance method and throws a NullPointerException if the result is null.
 */
package com.eldalix.app.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Records Singleton scope and the IoDispatcher qualifier, matching the annotations on
 * DispatcherModule.provideIODispatchers.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DispatcherModule_ProvideIODispatchersFactory implements Factory<CoroutineDispatcher> {
  // Module instance needed because the provide methods are instance methods, not static ones.
  private final DispatcherModule module;

  public DispatcherModule_ProvideIODispatchersFactory(DispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIODispatchers(module);
  }

  public static DispatcherModule_ProvideIODispatchersFactory create(DispatcherModule module) {
    return new DispatcherModule_ProvideIODispatchersFactory(module);
  }

  // Static entry that works without a factory object, given any module instance.
  public static CoroutineDispatcher provideIODispatchers(DispatcherModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIODispatchers());
  }
}
