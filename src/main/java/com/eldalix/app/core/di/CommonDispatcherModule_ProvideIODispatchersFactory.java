/*
 * Supplies the IoDispatcher-qualified CoroutineDispatcher by delegating to the module's
 * provideIODispatchers method. get goes through the static helper, which wraps the result in
 * checkNotNullFromProvides, so a null from the module throws at once instead of being injected. No
 * value is cached, so each get call asks the module again.
 */
package com.eldalix.app.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.eldalix.app.core.di.IoDispatcher")
@DaggerGenerated
public final class CommonDispatcherModule_ProvideIODispatchersFactory implements Factory<CoroutineDispatcher> {
  private final CommonDispatcherModule module;

  public CommonDispatcherModule_ProvideIODispatchersFactory(CommonDispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIODispatchers(module);
  }

  public static CommonDispatcherModule_ProvideIODispatchersFactory create(
      CommonDispatcherModule module) {
    return new CommonDispatcherModule_ProvideIODispatchersFactory(module);
  }

  public static CoroutineDispatcher provideIODispatchers(CommonDispatcherModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIODispatchers());
  }
}
