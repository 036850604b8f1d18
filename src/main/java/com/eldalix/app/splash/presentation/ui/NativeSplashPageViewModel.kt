/*
 * Decides when the native splash screen ends by setting the finishSplashScreen LiveData to true. A
 * fallback timer started on first composition does this after two seconds unless a component model
 * takes over. When SplashSdUiView hands over its component models, setupComponentModels cancels
 * that fallback and wires each model's callbacks to its own delayed dismissal. Three Job parents
 * group the timers so each kind can be cancelled on its own, and onCleared cancels any still
 * active.
 */
package com.eldalix.app.splash.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.splash.analytics.SplashAnalytics
import com.eldalix.app.splash.presentation.component.SplashComponentType
import com.eldalix.app.splash.presentation.component.animation.LottieAnimationComponentModel
import com.eldalix.app.splash.presentation.component.image.ImageComponentModel
import com.eldalix.app.splash.presentation.sdui.SplashSdUiView
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class NativeSplashPageViewModel @Inject constructor(
    private val splashSdUiView: SplashSdUiView,
    private val splashAnalytics: SplashAnalytics,
    private val logger: Logger
) : ViewModel() {
    /**
     * Dismiss delays in milliseconds: 2 s for the fallback and the Lottie loading timeout, 5 s
     * after an image loads, and 200 ms after an animation completes.
     */
    companion object {
        private const val DISMISS_2_SEC_MILLIS = 2000L
        private const val DISMISS_5_SEC_MILLIS = 5000L
        private const val DISMISS_200_MILLIS = 200L
    }

    /**
     * Each Job is the parent of the timers launched with it. A cancelled Job stays cancelled, so a
     * timer launched under it later is cancelled at once and never dismisses.
     */
    private val dismissMainJob = Job()
    private val dismissJob = Job()
    private val lottieAnimationLoadingJob = Job()
    private val _finishSplashScreen = MutableLiveData<Boolean>()

    /**
     * The scope is not stored, so cancellation only comes from the Job carried in the context.
     */
    private fun finishSplashScreen(context: CoroutineContext, delayTimeMillis: Long) {
        val ioScope = CoroutineScope(context)
        ioScope.launch {
            // The delay is cancellable, so cancelling the parent Job during the wait stops the
            // dismissal.
            delay(delayTimeMillis)
            finishSplashScreen()
        }
    }

    fun finishSplashScreen() {
        // Assigning value must happen on the main thread, which is why every timer runs on
        // Dispatchers.Main.
        _finishSplashScreen.value = true
    }

    @Composable
    fun RenderSDUIComponents() {
        // The Unit key makes this effect run once when it enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            // Fallback dismiss in case no component takes over the timing
            finishSplashScreen(Dispatchers.Main + dismissMainJob, DISMISS_2_SEC_MILLIS)
        }
        // The callback receives the component models keyed by type and wires their dismissal.
        splashSdUiView.SplashComposableView { componentModels ->
            setupComponentModels(componentModels)
        }
    }

    // Only for UT run
    fun callOnClearedForTest() {
        onCleared()
    }

    val finishSplashScreen: LiveData<Boolean> get() = _finishSplashScreen

    override fun onCleared() {
        super.onCleared()

        // Cancel activeJob when onCleared() func gets called
        if (dismissMainJob.isActive) {
            dismissMainJob.cancel()
        }
        // Cancel animationJob when onCleared() func gets called
        if (lottieAnimationLoadingJob.isActive) {
            lottieAnimationLoadingJob.cancel()
        }
        // Cancel dismissJob when onCleared() func gets called
        if (dismissJob.isActive) {
            dismissJob.cancel()
        }
    }

    fun reportSplashPageLoad() {
        splashAnalytics.reportSplashPageLoad()
    }

    /**
     * Each present model cancels the fallback and sets its own dismissal; if several are present,
     * each one's callbacks may dismiss.
     */
    internal fun setupComponentModels(componentModels: Map<SplashComponentType, *>) {
        try {
            val imageComponentModel =
                componentModels[SplashComponentType.ImageAsset]
            imageComponentModel?.let {
                // The component controls dismissal, so drop the fallback timer
                if (dismissMainJob.isActive) {
                    dismissMainJob.cancel()
                }
                (imageComponentModel as ImageComponentModel).onPageLoaded = {
                    finishSplashScreen(Dispatchers.Main + dismissJob, DISMISS_5_SEC_MILLIS)
                }
            }

            // For brand folder animation Lottie
            val brandFolderModel =
                componentModels[SplashComponentType.BrandFolderLottieAnimation]
            // If the animation loads but never starts, it still dismisses 2 s after loading.
            brandFolderModel?.let {
                // The component controls dismissal, so drop the fallback timer
                if (dismissMainJob.isActive) {
                    dismissMainJob.cancel()
                }
                (brandFolderModel as LottieAnimationComponentModel).onPageLoaded = {
                    finishSplashScreen(
                        Dispatchers.Main + lottieAnimationLoadingJob,
                        DISMISS_2_SEC_MILLIS
                    )
                }
                // The loading timeout is cancelled only for progress strictly between 0 and 0.2,
                // for example 0.1, but not 0 or 0.5.
                brandFolderModel.onAnimationStarted = { animationProgress ->
                    // Animation is running, so the loading timeout is no longer needed
                    if (animationProgress > 0 && animationProgress < 0.2f && lottieAnimationLoadingJob.isActive) {
                        lottieAnimationLoadingJob.cancel()
                    }
                }
                // This shares dismissJob with the image components, so onCleared cancels both
                // kinds of timer together.
                brandFolderModel.onAnimationCompleted = {
                    finishSplashScreen(Dispatchers.Main + dismissJob, DISMISS_200_MILLIS)
                }
            }

            // For brand folder animation image
            val brandFolderImage =
                componentModels[SplashComponentType.BrandFolderImage]
            brandFolderImage?.let {
                // The component controls dismissal, so drop the fallback timer
                if (dismissMainJob.isActive) {
                    dismissMainJob.cancel()
                }
                (brandFolderImage as ImageComponentModel).onPageLoaded = {
                    finishSplashScreen(Dispatchers.Main + dismissJob, DISMISS_5_SEC_MILLIS)
                }
            }
        } catch (exception: Exception) {
            // An exception leaves any callbacks set before it in place and skips the rest.
            logger.error(
                "NativeSplashPageViewModel::setupComponentModels",
                "NativeSplashPageViewModel::setupComponentModels : " + exception.message,
                exception
            )
        }
    }
}
