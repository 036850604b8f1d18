package com.eldalix.app.splash.presentation.sdui

import androidx.compose.runtime.Composable
import com.eldalix.app.splash.presentation.component.SplashComponentType

interface SplashSdUiView {
    /**
     * Draws the splash components and hands their prepared models to onComponentModelPrepared.
     */
    @Composable
    fun SplashComposableView(onComponentModelPrepared: (Map<SplashComponentType, Any>) -> Unit)
}
