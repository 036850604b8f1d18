/*
 * Dagger factory for PerformanceManagerImpl, which needs two TraceProvider instances: get pulls
 * one from each stored provider and hands both to newInstance, which calls the constructor with
 * them in the same order.
 */
package com.eldalix.app.android.performance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata means the built type carries no scope, and get constructs a fresh manager
 * per call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PerformanceManagerImpl_Factory implements Factory<PerformanceManagerImpl> {
  private final Provider<TraceProvider> traceUiProvider;

  private final Provider<TraceProvider> traceNetworkProvider;

  // Both parameters share the TraceProvider type, so swapping the arguments still compiles but
  // puts the UI provider in the network slot and the reverse.
  public PerformanceManagerImpl_Factory(Provider<TraceProvider> traceUiProvider,
      Provider<TraceProvider> traceNetworkProvider) {
    this.traceUiProvider = traceUiProvider;
    this.traceNetworkProvider = traceNetworkProvider;
  }

  @Override
  public PerformanceManagerImpl get() {
    return newInstance(traceUiProvider.get(), traceNetworkProvider.get());
  }

  public static PerformanceManagerImpl_Factory create(Provider<TraceProvider> traceUiProvider,
      Provider<TraceProvider> traceNetworkProvider) {
    return new PerformanceManagerImpl_Factory(traceUiProvider, traceNetworkProvider);
  }

  public static PerformanceManagerImpl newInstance(TraceProvider traceUi,
      TraceProvider traceNetwork) {
    return new PerformanceManagerImpl(traceUi, traceNetwork);
  }
}
