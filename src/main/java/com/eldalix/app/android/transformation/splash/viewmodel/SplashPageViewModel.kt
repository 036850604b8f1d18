/*
 * Holds splash state as LiveData for the fragment and its Compose component: the system animator
 * scale, the splash duration from the repository, and whether the animation has finished.
 * getSplashPageAnimationFile reads the current duration, so loadSplashDuration must run first;
 * before that the value is null and the short animation is chosen. Analytics reporting is passed
 * straight to AnalyticsManager.
 */
package com.eldalix.app.android.transformation.splash.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.eldalix.app.android.R
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.transformation.splash.repository.SplashPageRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SplashPageViewModel @Inject constructor(
    private val splashPageRepository: SplashPageRepository,
    private val analyticsManager: AnalyticsManager

) : ViewModel() {

    companion object {
        const val REDUCE_MOTION_DEFAULT_VALUE: Float = 1.0f
        const val REDUCE_MOTION_ENABLED_VALUE: Float = 0.0f
        const val ANIMATION_COMPLETED_DEFAULT_VALUE: Float = 1.0f
        const val SPLASH_DURATION_ZERO_SEC: Int = 0
        const val SPLASH_DURATION_ONE_SEC: Int = 1
        const val SPLASH_DURATION_THREE_SEC: Int = 3
        const val KEY_SPLASH_DURATION: String = "splash_duration"
    }

    private val _reduceMotionEnabled: MutableLiveData<Float> = MutableLiveData()
    val reduceMotionEnabled: LiveData<Float> = _reduceMotionEnabled

    private val _splashDuration: MutableLiveData<Int> = MutableLiveData()
    val splashDuration: LiveData<Int> = _splashDuration

    private val _isAnimationCompleted: MutableLiveData<Boolean> = MutableLiveData()
    val isAnimationCompleted: LiveData<Boolean> = _isAnimationCompleted

    /**
     * Stores the raw scale rather than a flag; 0.0, matching REDUCE_MOTION_ENABLED_VALUE, means
     * the user has turned animations off.
     */
    fun checkReduceMotionEnabled(animationDurationScale: Float) {
        _reduceMotionEnabled.value = animationDurationScale
    }

    fun loadSplashDuration() {
        // Assigns through value, so callers must be on the main thread.
        _splashDuration.value = splashPageRepository.loadSplashDuration()
    }

    fun getSplashPageAnimationFile(): LottieCompositionSpec.RawRes {
        // Only a duration of exactly 3 picks the long flourish; 1, 0, null or any other value uses
        // the 1000 ms file.
        return if (splashDuration.value == SPLASH_DURATION_THREE_SEC) {
            LottieCompositionSpec.RawRes(R.raw.splash_flourish)
        } else {
            LottieCompositionSpec.RawRes(R.raw.splash_flourish_1000ms)
        }
    }

    fun setAnimationCompleted(isCompleted: Boolean) {
        _isAnimationCompleted.value = isCompleted
    }

    fun reportSplashStarted() = analyticsManager.reportSplashPageLoad()
}
