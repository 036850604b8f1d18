/*
 * Dagger factory for MutableStateFlow<SaveToListState>. It follows the same pattern as the
 * ApiState factory: a lazily held single instance from create(), and get() forwarding to a
 * null-checked call on the SaveToListUseCaseModule companion.
 */
package com.eldalix.app.sdui.di;

import com.eldalix.app.sdui.domain.usecase.SaveToListState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.flow.MutableStateFlow;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductSaveToListModule_SaveToListUseCaseModule_Companion_ProvideMutableStateFlowFactory implements Factory<MutableStateFlow<SaveToListState>> {
  @Override
  public MutableStateFlow<SaveToListState> get() {
    return provideMutableStateFlow();
  }

  public static ProductSaveToListModule_SaveToListUseCaseModule_Companion_ProvideMutableStateFlowFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Nothing is cached here, so whether callers share one flow depends on the companion method or
   * on a scope applied elsewhere.
   */
  public static MutableStateFlow<SaveToListState> provideMutableStateFlow() {
    return Preconditions.checkNotNullFromProvides(ProductSaveToListModule.SaveToListUseCaseModule.Companion.provideMutableStateFlow());
  }

  /**
   * Holding INSTANCE in a nested class defers its creation until create() first touches it.
   */
  private static final class InstanceHolder {
    static final ProductSaveToListModule_SaveToListUseCaseModule_Companion_ProvideMutableStateFlowFactory INSTANCE = new ProductSaveToListModule_SaveToListUseCaseModule_Companion_ProvideMutableStateFlowFactory();
  }
}
