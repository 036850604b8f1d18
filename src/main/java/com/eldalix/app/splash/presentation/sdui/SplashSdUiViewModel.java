package com.eldalix.app.splash.presentation.sdui;

import com.eldalix.app.splash.domain.model.AppSplash;
import com.eldalix.app.splash.presentation.component.SplashComponentType;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface SplashSdUiViewModel {
    /**
     * Requests content for one component type.
     */
    void fetchSplashContent(@NotNull SplashComponentType componentType);
    /**
     * A StateFlow always holds a current value, so new collectors receive the latest AppSplash
     * immediately.
     */
    @NotNull
    StateFlow<AppSplash> getSplashSdUiFlow();
}
