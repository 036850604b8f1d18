/*
 * Binds RedirectProviderImpl as the app-wide RedirectConfigProvider. The outer class holds no
 * bindings itself and only nests DataLayerModule, which carries the @Binds method.
 */
package com.eldalix.app.sdui.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.sdui.data.repository.RedirectConfigProvider;
import com.eldalix.app.sdui.data.repository.RedirectProviderImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@StabilityInferred(
    parameters = 1
)
@InstallIn({SingletonComponent.class})
public final class RedirectConfigModule {
  public static final int $stable = 0;

  @Module
  @StabilityInferred(
      parameters = 1
  )
  @InstallIn({SingletonComponent.class})
  public abstract static class DataLayerModule {
    public static final int $stable = 0;

    @Binds
    @NotNull
    public abstract RedirectConfigProvider bindRedirectConfigProvider(@NotNull RedirectProviderImpl redirectProviderImpl);
  }
}
