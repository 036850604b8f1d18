/*
 * Shows a Lottie animation loaded from the model's URL, centred in a full-screen white column, and
 * reports its progress back to the model. onPageLoaded runs once on entry. The animation's
 * progress drives both the drawing and the callbacks. The started and completed callbacks are
 * checked against that progress in the composition body.
 */
package com.eldalix.app.splash.presentation.component.animation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.eldalix.app.pallet.designtokens.base.PalletColor

@Composable
fun LottieAnimationComponent(componentModel: LottieAnimationComponentModel) {
    // Keying on Unit runs this once when the composable enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        componentModel.onPageLoaded()
    }
    // A null url throws here before anything is drawn.
    val url = componentModel.url!!
    val compositionSpec = getSplashPageAnimationUrl(url)
    val composition by rememberLottieComposition(spec = compositionSpec)

    val isPlaying = remember { mutableStateOf(true) }
    val speed = remember { mutableStateOf(1f) }

    // With one iteration, progress stays at 0f while the composition loads, then climbs once and
    // stops at 1f.
    val state = animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isPlaying.value,
        speed = speed.value,
        iterations = 1,
        restartOnPlay = false,
    )

    Column(
        modifier = Modifier
            .background(color = PalletColor.white)
            .fillMaxSize()
            .semantics { contentDescription = componentModel.splashAdAltText },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Passing progress as a lambda lets the animation read the latest value when it draws.
        LottieAnimation(
            composition = composition,
            progress = { state.value },
            modifier = Modifier.fillMaxHeight(),
            contentScale = ContentScale.Crop,
        )
        // Reading state.value here recomposes the column on each frame, so onAnimationStarted runs
        // repeatedly with the current progress, such as 0.3f and then 0.6f.
        if (state.value > 0f) {
            componentModel.onAnimationStarted(state.value)
        }
        // Progress stays at 1f after the single play, so any later recomposition calls
        // onAnimationCompleted again.
        if (state.value == 1f) {
            componentModel.onAnimationCompleted()
        }
    }
}

/**
 * Wraps the string so Lottie loads the composition from that URL.
 */
@Composable
private fun getSplashPageAnimationUrl(animationUrl: String): LottieCompositionSpec.Url {
    return LottieCompositionSpec.Url(animationUrl)
}
