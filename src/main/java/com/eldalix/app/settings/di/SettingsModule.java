/*
 * Binds the RegionSelectionUtil interface to RegionSelectionUtilImpl in the singleton component,
 * so anything that injects the interface receives that implementation.
 */
package com.eldalix.app.settings.di;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * DI module for the Settings feature.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(
    parameters = 1
)
public abstract class SettingsModule {
  public static final int $stable = 0;

  public SettingsModule() {
    super();
  }

  /**
   * The method is abstract and its body never runs; Dagger supplies the implementation instance it
   * receives.
   */
  @Binds
  @NotNull
  public abstract com.eldalix.app.settings.util.RegionSelectionUtil provideRegionSelectionUtil(@NotNull
  com.eldalix.app.settings.util.RegionSelectionUtilImpl regionSelectionUtilImpl);
}
