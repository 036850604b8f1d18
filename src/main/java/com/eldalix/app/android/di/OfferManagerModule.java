/*
 * Tells the singleton-wide graph to satisfy every OfferManager request with OfferManagerImpl.
 */
package com.eldalix.app.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.android.ui.saving.offers.OfferManagerImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(
    parameters = 1
)
public abstract class OfferManagerModule {
  public static final int $stable = 0;

  /**
   * This only declares the mapping. OfferManagerImpl must itself be constructible by the graph,
   * and no scope is set here, so sharing follows the implementation's own scope.
   */
  @Binds
  @NotNull
  public abstract OfferManager provideOfferManager(@NotNull OfferManagerImpl $this$provideOfferManager);

  public OfferManagerModule() {
    super();
  }
}
