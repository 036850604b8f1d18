/*
 * Hilt module in the singleton component that binds TypeAheadUsecase to TypeAheadUsecaseImpl, so
 * code asking for the interface receives that implementation.
 */
package com.eldalix.app.topbar.di;

import com.eldalix.app.topbar.presentation.domain.usecase.TypeAheadUsecase;
import com.eldalix.app.topbar.presentation.domain.usecase.TypeAheadUsecaseImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@InstallIn({SingletonComponent.class})
@dagger.Module
public interface TopBarModule {
   @Binds
   @NotNull
   TypeAheadUsecase bindTypeHeadUsecase(@NotNull TypeAheadUsecaseImpl usecase);
}
