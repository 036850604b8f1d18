/*
 * Draws a circular play button: a 70%-opaque black disc of buttonSize with a white play icon of
 * iconSize centred in it. While isPlaying is true it emits nothing at all.
 */
package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.R

// Play button overlay, shown only while the video is not playing
@Composable
fun VideoControlsComponent(
    modifier: Modifier,
    isPlaying: Boolean = false,
    buttonSize: Dp,
    iconSize: Dp,
) {
    if (!isPlaying) {
        // The caller's modifier comes first, so its placement applies before size, clip and
        // background. Clipping before the background keeps the fill round.
        Box(
            modifier =
                modifier
                    .size(buttonSize)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.7f)),
            contentAlignment = Alignment.Center,
        ) {
            // With contentDescription set to null, accessibility services announce nothing for the
            // icon.
            Icon(
                painter = painterResource(id = R.drawable.ic_play),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(iconSize)
                        .align(Alignment.Center),
                tint = PalletColor.white,
            )
        }
    }
}
