package com.eldalix.app.splash.presentation.sdui

import com.eldalix.app.splash.domain.model.AppSplash
import com.eldalix.app.splash.presentation.component.SplashComponentType
import kotlinx.coroutines.flow.StateFlow

interface SplashSdUiViewModel {
    /**
     * Requests content for one component type.
     */
    fun fetchSplashContent(componentType: SplashComponentType)

    /**
     * A StateFlow always holds a current value, so new collectors receive the latest AppSplash
     * immediately.
     */
    val splashSdUiFlow: StateFlow<AppSplash?>
}
