/*
 * Shows a splash screen that either plays a single pass of a Lottie animation or shows the
 * launcher image, then marks the animation completed on the view model and calls the finisher
 * callback. SplashPageComponent observes two LiveData values from the view model and picks the
 * branch. Both branches set completion before calling splashPageFinisher, so the view model is
 * updated before the caller acts. A change in either observed value recomposes the component and
 * can switch branches.
 */
package com.eldalix.app.android.transformation.splash.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.rememberLottieComposition
import com.eldalix.app.android.R
import com.eldalix.app.android.transformation.splash.viewmodel.SplashPageViewModel

@Composable
fun PlayAnimation(splashPageFinisher: () -> Unit, splashPageViewModel: SplashPageViewModel) {
    // The animation file spec comes from the view model, and composition.value stays null until it
    // has loaded.
    val composition = rememberLottieComposition(splashPageViewModel.getSplashPageAnimationFile())
    // Playing state and speed are held in remembered state but are not changed in this code, so
    // they stay true and 1f across recompositions.
    val isPlayingLottie = remember { mutableStateOf(true) }
    val speed = remember { mutableFloatStateOf(1f) }
    // With iterations = 1 and restartOnPlay false, progress runs once from 0f to 1f and then stays
    // at 1f, which drives the completion check below.
    val progress by animateLottieCompositionAsState(
        composition.value,
        isPlaying = isPlayingLottie.value,
        restartOnPlay = false,
        speed = speed.floatValue,
        iterations = 1
    )
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LottieAnimation(
            modifier = Modifier
                .size(133.dp, 123.dp),
            composition = composition.value,
            progress = progress,
        )
    }
    // This runs in an effect keyed on completion, so both are called once when progress reaches 1f.
    val animationFinished = progress == 1f
    // The effect restarts when the key flips from false to true, and the if skips the first
    // launch, where the key is false.
    LaunchedEffect(animationFinished) {
        if (animationFinished) {
            splashPageViewModel.setAnimationCompleted(true)
            splashPageFinisher()
        }
    }
}

@Composable
fun ReduceMotion(splashPageFinisher: () -> Unit, splashPageViewModel: SplashPageViewModel) {
    val painter = painterResource(R.drawable.ic_launcher_foreground)
    Column(
        modifier = Modifier
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painter,
            contentDescription = "",
            contentScale = ContentScale.Crop
        )
    }
    // Completion is signalled once, right after the composition that first draws the image, so
    // the image stays only until the caller acts.
    LaunchedEffect(Unit) {
        splashPageViewModel.setAnimationCompleted(true)
        splashPageFinisher()
    }
}

@Composable
fun SplashPageComponent(splashPageFinisher: () -> Unit, splashPageViewModel: SplashPageViewModel) {
    // Without an initial value, both states read null until their LiveData emits, so a null
    // duration falls to the else branch and shows the static image.
    val reduceMotionEnabled = splashPageViewModel.reduceMotionEnabled.observeAsState()
    val splashDuration = splashPageViewModel.splashDuration.observeAsState()
    // Only durations 3 and 1 may play the animation; any other value shows the static image
    when (splashDuration.value) {
        3, 1 -> {
            // A value of exactly 0f shows the static image, and any other value, including null,
            // plays the animation. For example, duration 1 with 0.5f plays it.
            if (reduceMotionEnabled.value == 0f) ReduceMotion(splashPageFinisher, splashPageViewModel)
            else PlayAnimation(splashPageFinisher, splashPageViewModel)
        }
        else -> {
            ReduceMotion(splashPageFinisher, splashPageViewModel)
        }
    }
}
