/*
 * Plays a Lottie animation from an app asset once, centered horizontally at the top of a column
 * that takes the caller's modifier.
 */
package com.eldalix.app.geofence.presentation.onboarding.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun GeofenceLottieAnimationComposable(
    animationName: String,
    modifier: Modifier
) {
    // The composition loads asynchronously, so it is null until the asset is parsed and nothing is
    // drawn before then.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(animationName))

    // With one iteration, progress runs from 0 to 1 once and then stays on the final frame.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = true,
        speed = 1f,
        iterations = 1
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Progress is passed as a lambda, so its value is read by the animation itself rather than
        // here.
        LottieAnimation(
            composition = composition,
            progress = { progress }
        )
    }
}
