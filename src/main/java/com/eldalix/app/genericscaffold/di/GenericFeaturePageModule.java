/*
 * Binds the generic feature page use case interface to its implementation in the
 * SingletonComponent. The abstract @Binds method has no body, so injecting
 * GenericFeaturePageUseCase yields whatever the component builds for
 * GenericFeaturePageUseCaseImpl.
 */
package com.eldalix.app.genericscaffold.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.genericscaffold.domain.usecase.GenericFeaturePageUseCase;
import com.eldalix.app.genericscaffold.domain.usecase.GenericFeaturePageUseCaseImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@StabilityInferred(parameters = 1)
@InstallIn(SingletonComponent.class)
public abstract class GenericFeaturePageModule {
    public static final int $stable = 0;

    @Binds
    @NotNull
    public abstract GenericFeaturePageUseCase bindGenericFeaturePageUseCase(@NotNull GenericFeaturePageUseCaseImpl useCase);
}
