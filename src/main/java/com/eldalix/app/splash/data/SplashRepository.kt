package com.eldalix.app.splash.data

import com.eldalix.app.splash.data.model.Splash
import com.eldalix.app.splash.presentation.component.SplashComponentType
import kotlinx.coroutines.flow.Flow

interface SplashRepository {
    /**
     * Returns a Flow that emits splash content for the given component type.
     */
    fun fetchSplashContent(componentType: SplashComponentType): Flow<Splash?>

    suspend fun isSplashContentReady(): Boolean
}
