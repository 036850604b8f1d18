/*
 * Domain-layer singleton that passes splash requests to SplashRepository and maps each emitted
 * data Splash to an AppSplash with mapToAppSplash, while the readiness check goes straight
 * through.
 */
package com.eldalix.app.splash.domain

import com.eldalix.app.splash.data.SplashRepository
import com.eldalix.app.splash.domain.mapper.mapToAppSplash
import com.eldalix.app.splash.domain.model.AppSplash
import com.eldalix.app.splash.presentation.component.SplashComponentType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class SplashUseCaseImpl @Inject constructor(
    private val splashRepository: SplashRepository
) : SplashUseCase {
    override fun fetchSplashContent(componentType: SplashComponentType) =
        splashRepository.fetchSplashContent(componentType).map {
            // A missing splash is passed on as null
            it?.mapToAppSplash()
        }

    /**
     * Suspends until the repository answers; nothing is mapped or cached here.
     */
    override suspend fun isSplashContentReady(): Boolean {
        return splashRepository.isSplashContentReady()
    }

}
