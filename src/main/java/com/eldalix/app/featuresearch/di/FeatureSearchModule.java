/*
 * Tells Hilt's application-wide component which concrete class to supply for each of three search
 * use-case interfaces, so injection sites can ask for the interface alone.
 */
package com.eldalix.app.featuresearch.di;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt module for feature-search wiring.
 * This module binds domain use-case interfaces to their implementations.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public abstract class FeatureSearchModule {
    public static final int $stable = 0;
    
    public FeatureSearchModule() {
        super();
    }
    
    @dagger.Binds()
    @org.jetbrains.annotations.NotNull()
    public abstract com.eldalix.app.featuresearch.domain.usecase.SearchUseCase bindSearchResultsUseCase(@org.jetbrains.annotations.NotNull()
    com.eldalix.app.featuresearch.domain.usecase.SearchUseCaseImpl useCaseImpl);
    
    /**
     * This binding also feeds SearchUseCaseImpl, whose factory takes a FilterUseCase provider
     * resolved through this mapping.
     */
    @dagger.Binds()
    @org.jetbrains.annotations.NotNull()
    public abstract com.eldalix.app.featuresearch.domain.usecase.FilterUseCase bindFilterUseCase(@org.jetbrains.annotations.NotNull()
    com.eldalix.app.featuresearch.domain.usecase.FilterUseCaseImpl useCaseImpl);
    
    @dagger.Binds()
    @org.jetbrains.annotations.NotNull()
    public abstract com.eldalix.app.featuresearch.domain.usecase.NavigationLucidworksUseCase bindLucidWorksUseCase(@org.jetbrains.annotations.NotNull()
    com.eldalix.app.featuresearch.domain.usecase.NavigationLucidworksUseCaseImpl useCaseImpl);
}
