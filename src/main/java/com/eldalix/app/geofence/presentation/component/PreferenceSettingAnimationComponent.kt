/*
 * Plays a bundled Lottie animation, loaded by asset file name, exactly once from start to end,
 * centered horizontally at the top of a column that the caller's modifier sizes and places.
 */
package com.eldalix.app.geofence.presentation.component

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
fun PreferenceSettingAnimationComponent(animationName: String, modifier: Modifier) {
    // The composition stays null until the asset has been parsed, and LottieAnimation draws
    // nothing for a null composition.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(animationName))
    // With iterations set to 1, progress runs to the last frame and stops there instead of
    // looping.
    val progress by animateLottieCompositionAsState(composition, isPlaying = true, speed = 1f, iterations = 1)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LottieAnimation(
            composition = composition,
            progress = { progress }
        )
    }
}
