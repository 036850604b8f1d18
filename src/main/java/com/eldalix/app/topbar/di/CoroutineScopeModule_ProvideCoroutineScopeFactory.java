/*
 * Hands Dagger the CoroutineScope made by CoroutineScopeModule's shared INSTANCE, and fails with
 * an error if that call returns null.
 */
package com.eldalix.app.topbar.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoroutineScopeModule_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    // Each get() calls the module again, so a single app-wide scope depends on the component
    // honouring the Singleton scope.
    return provideCoroutineScope();
  }

  public static CoroutineScopeModule_ProvideCoroutineScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideCoroutineScope() {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.provideCoroutineScope());
  }

  /**
   * The holder delays creating the stateless factory until create() first runs, and every later
   * call returns that same object.
   */
  private static final class InstanceHolder {
    static final CoroutineScopeModule_ProvideCoroutineScopeFactory INSTANCE = new CoroutineScopeModule_ProvideCoroutineScopeFactory();
  }
}
