/*
 * Binds ReviewRegionRepository to ReviewRegionRepositoryImpl for the whole application. With no
 * scope here, sharing depends on how the implementation is declared.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.data.main.ReviewRegionRepository;
import com.eldalix.app.android.data.main.ReviewRegionRepositoryImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract interface ReviewRegionModule {
  
  @Binds
  @NotNull
  public abstract ReviewRegionRepository provideReviewRegionRepository(@NotNull
  ReviewRegionRepositoryImpl impl);
}
