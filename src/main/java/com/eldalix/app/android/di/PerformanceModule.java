/*
 * Binds PerformanceManager and TraceProvider to their implementations in the singleton-wide graph,
 * so code asks for the interfaces and receives the concrete classes.
 */
package com.eldalix.app.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.android.performance.PerformanceManager;
import com.eldalix.app.android.performance.PerformanceManagerImpl;
import com.eldalix.app.android.performance.TraceProvider;
import com.eldalix.app.android.performance.TraceProviderImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(
    parameters = 1
)
public abstract class PerformanceModule {
  public static final int $stable = 0;

  @Binds
  @NotNull
  public abstract PerformanceManager providePerformanceManager(@NotNull PerformanceManagerImpl performanceManagerImpl);

  /**
   * This binding is unscoped. If TraceProviderImpl has no scope of its own, each injection point
   * gets a fresh instance.
   */
  @Binds
  @NotNull
  public abstract TraceProvider provideTraceProvider(@NotNull TraceProviderImpl traceProviderImpl);

  public PerformanceModule() {
    super();
  }
}
