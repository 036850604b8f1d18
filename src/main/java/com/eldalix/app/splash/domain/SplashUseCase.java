package com.eldalix.app.splash.domain;

import com.eldalix.app.splash.domain.model.AppSplash;
import com.eldalix.app.splash.presentation.component.SplashComponentType;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Domain-level counterpart of SplashRepository, exposing AppSplash instead of the data-layer
 * Splash model.
 */
public interface SplashUseCase {
    @NotNull
    Flow<AppSplash> fetchSplashContent(@NotNull SplashComponentType componentType);
    /**
     * Suspend function seen from Java: yields a Boolean or the suspension marker.
     */
    @Nullable
    Object isSplashContentReady(@NotNull Continuation<? super Boolean> continuation);
}
