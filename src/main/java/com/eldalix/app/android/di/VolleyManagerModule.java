package com.eldalix.app.android.di;

import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.data.network.VolleyManagerImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Named in CostcoApplication_HiltComponents but missing from the tree: binds the Volley requests manager.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class VolleyManagerModule {
  @Binds
  @NotNull
  public abstract VolleyManager bindVolleyManager(@NotNull VolleyManagerImpl impl);

  public VolleyManagerModule() {
    super();
  }
}
