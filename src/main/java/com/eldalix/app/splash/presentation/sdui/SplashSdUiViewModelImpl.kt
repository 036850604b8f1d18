/*
 * Bridges the splash use case to the UI by copying each non-null splash emission into a state flow
 * that starts as null. Only one collector is kept alive at a time, through the stored job.
 */
package com.eldalix.app.splash.presentation.sdui

import com.eldalix.app.splash.domain.SplashUseCase
import com.eldalix.app.splash.domain.model.AppSplash
import com.eldalix.app.splash.presentation.component.SplashComponentType
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@ViewModelScoped
class SplashSdUiViewModelImpl @Inject constructor(
    private val splashUseCase: SplashUseCase
) : SplashSdUiViewModel {

    /**
     * Stays null until the first non-null emission arrives.
     */
    private val _splashSdUiFlow = MutableStateFlow<AppSplash?>(null)

    private var fetchJob: Job? = null

    override fun fetchSplashContent(componentType: SplashComponentType) {
        // Each call cancels the previous collector and launches a new one on the main dispatcher.
        fetchJob?.cancel()
        fetchJob = CoroutineScope(Dispatchers.Main).launch {
            // Null emissions are skipped, so the flow keeps showing the last non-null splash.
            splashUseCase.fetchSplashContent(componentType).collect { splashContent ->
                splashContent?.let { splash ->
                    _splashSdUiFlow.value = splash
                }
            }
        }
    }

    /**
     * Exposes a read-only view so callers cannot set the value.
     */
    override val splashSdUiFlow: StateFlow<AppSplash?>
        get() = _splashSdUiFlow.asStateFlow()
}
