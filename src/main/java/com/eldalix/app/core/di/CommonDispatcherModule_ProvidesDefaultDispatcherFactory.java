/*
 * Supplies the DefaultDispatcher-qualified CoroutineDispatcher from the module instance given to
 * create or the constructor. get delegates to the static providesDefaultDispatcher, which wraps
 * the module call in checkNotNullFromProvides, so a null return throws rather than reaching the
 * injection site. Nothing is stored, so every get call asks the module anew.
 */
package com.eldalix.app.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.eldalix.app.core.di.DefaultDispatcher")
@DaggerGenerated
public final class CommonDispatcherModule_ProvidesDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CommonDispatcherModule module;

  public CommonDispatcherModule_ProvidesDefaultDispatcherFactory(CommonDispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providesDefaultDispatcher(module);
  }

  public static CommonDispatcherModule_ProvidesDefaultDispatcherFactory create(
      CommonDispatcherModule module) {
    return new CommonDispatcherModule_ProvidesDefaultDispatcherFactory(module);
  }

  public static CoroutineDispatcher providesDefaultDispatcher(CommonDispatcherModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDefaultDispatcher());
  }
}
