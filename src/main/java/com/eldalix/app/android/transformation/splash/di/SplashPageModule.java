/*
 * Dagger module installed in the app-wide singleton component. It binds the SplashPageRepository
 * interface to SplashPageRepositoryImpl, so injecting the interface yields the implementation.
 */
package com.eldalix.app.android.transformation.splash.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.android.transformation.splash.repository.SplashPageRepository;
import com.eldalix.app.android.transformation.splash.repository.SplashPageRepositoryImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@StabilityInferred(parameters = 1)
@InstallIn(SingletonComponent.class)
public abstract class SplashPageModule {
  public static final int $stable = 0;

  /**
   * Never called: Dagger reads only the signature to serve requests for SplashPageRepository with
   * SplashPageRepositoryImpl.
   */
  @Binds
  @NotNull
  public abstract SplashPageRepository provideSplashPageRepository(
      @NotNull
      SplashPageRepositoryImpl splashPageRepositoryImpl);
}
