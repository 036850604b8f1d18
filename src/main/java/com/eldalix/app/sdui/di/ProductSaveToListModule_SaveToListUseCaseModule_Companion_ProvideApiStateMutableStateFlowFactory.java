/*
 * Dagger factory for MutableStateFlow<ApiState>. create() returns one shared stateless instance,
 * and get() delegates to the static provide method, which calls the companion of
 * ProductSaveToListModule.SaveToListUseCaseModule and rejects a null result.
 */
package com.eldalix.app.sdui.di;

import com.eldalix.app.sdui.domain.usecase.ApiState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.flow.MutableStateFlow;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductSaveToListModule_SaveToListUseCaseModule_Companion_ProvideApiStateMutableStateFlowFactory implements Factory<MutableStateFlow<ApiState>> {
  @Override
  public MutableStateFlow<ApiState> get() {
    return provideApiStateMutableStateFlow();
  }

  public static ProductSaveToListModule_SaveToListUseCaseModule_Companion_ProvideApiStateMutableStateFlowFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls the module method on each invocation with no caching, and throws NullPointerException if
   * it returns null.
   */
  public static MutableStateFlow<ApiState> provideApiStateMutableStateFlow() {
    return Preconditions.checkNotNullFromProvides(ProductSaveToListModule.SaveToListUseCaseModule.Companion.provideApiStateMutableStateFlow());
  }

  /**
   * Loaded on the first create(), so INSTANCE is built lazily and only once under the JVM's
   * class-initialisation locking.
   */
  private static final class InstanceHolder {
    static final ProductSaveToListModule_SaveToListUseCaseModule_Companion_ProvideApiStateMutableStateFlowFactory INSTANCE = new ProductSaveToListModule_SaveToListUseCaseModule_Companion_ProvideApiStateMutableStateFlowFactory();
  }
}
