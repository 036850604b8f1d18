/*
 * Draws a small white circular icon button with a soft round shadow and passes taps to the
 * caller's callback.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * The caller's modifier is applied first, so its padding or offset sits outside the shadow and
 * circle.
 */
@Composable
fun CircularIconButton(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
    resourceID: Painter,
    contentDescription: String? = null
) {
    // The order matters: shadow and clip use the outer bounds, then 1dp of padding sits inside the
    // clip, so the white 30dp background leaves a thin ring. The shadow uses semi-transparent
    // black for both ambient and spot colors.
    IconButton(
        onClick = onButtonClick,
        modifier = modifier
            .shadow(
                elevation = 6.dp,
                shape = CircleShape,
                ambientColor = Color(0x4D000000),
                spotColor = Color(0x4D000000)
            )
            .clip(CircleShape)
            .padding(1.dp)
            .size(30.dp)
            .background(Color.White)
    ) {
        // Unspecified tint keeps the painter's own colors instead of recoloring it with the
        // content color.
        Icon(
            painter = resourceID,
            tint = Color.Unspecified,
            contentDescription = contentDescription
        )
    }
}
