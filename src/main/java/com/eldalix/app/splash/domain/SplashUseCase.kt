package com.eldalix.app.splash.domain

import com.eldalix.app.splash.domain.model.AppSplash
import com.eldalix.app.splash.presentation.component.SplashComponentType
import kotlinx.coroutines.flow.Flow

/**
 * Domain-level counterpart of SplashRepository, exposing AppSplash instead of the data-layer
 * Splash model.
 */
interface SplashUseCase {
    fun fetchSplashContent(componentType: SplashComponentType): Flow<AppSplash?>

    suspend fun isSplashContentReady(): Boolean
}
