/*
 * Builds PerformanceViewModel for Dagger from one PerformanceManager provider. The provider is
 * stored at construction and is only queried when get() runs, once per call. Each get() therefore
 * returns a new ViewModel around whatever manager the provider yields, and newInstance skips the
 * provider when a manager is already at hand.
 */
package com.eldalix.app.android.ui.main;

import com.eldalix.app.android.performance.PerformanceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PerformanceViewModel_Factory implements Factory<PerformanceViewModel> {
  private final Provider<PerformanceManager> performanceManagerProvider;

  public PerformanceViewModel_Factory(Provider<PerformanceManager> performanceManagerProvider) {
    this.performanceManagerProvider = performanceManagerProvider;
  }

  @Override
  public PerformanceViewModel get() {
    return newInstance(performanceManagerProvider.get());
  }

  public static PerformanceViewModel_Factory create(
      Provider<PerformanceManager> performanceManagerProvider) {
    return new PerformanceViewModel_Factory(performanceManagerProvider);
  }

  public static PerformanceViewModel newInstance(PerformanceManager performanceManager) {
    return new PerformanceViewModel(performanceManager);
  }
}
