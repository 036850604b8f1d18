/*
 * Adds a loading shimmer as a background modifier. composed gives each element its own infinite
 * transition. That transition sweeps a 300-unit gray90 to gray98 to gray90 band sideways, over
 * 1200 ms at constant speed, then restarts.
 */
package com.eldalix.app.sdui.presentation.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import com.eldalix.app.pallet.designtokens.base.PalletColor

fun Modifier.shimmerLoadingAnimation(): Modifier = composed {
    val shimmerColors = listOf(
        PalletColor.gray90,
        PalletColor.gray98,
        PalletColor.gray90
    )

    val transition = rememberInfiniteTransition(label = "shimmer")
    val translateAnim by transition.animateFloat(
        initialValue = -300f,
        targetValue = 1000f,
        animationSpec =
            infiniteRepeatable(
                animation = tween(durationMillis = 1200, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
        label = "shimmerAnim"
    )
    // The band spans translateAnim to translateAnim + 300, for example -300..0 at start and
    // 1000..1300 at the end. Outside it, the default clamp mode fills with gray90.
    background(
        brush =
            Brush.linearGradient(
                colors = shimmerColors,
                start = Offset(translateAnim, 0f),
                end = Offset(translateAnim + 300f, 0f)
            )
    )
}
