/*
 * Compose icon button that draws a painter without tinting, inside a shadowed, clipped white
 * circle, and forwards clicks to the caller's callback.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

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

@Composable
fun CircularIconButton(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
    resourceID: Painter,
    contentDescription: String? = null
) {
    IconButton(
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
            .background(Color.White),
        onClick = { onButtonClick.invoke() },
    ) {
        Icon(
            painter = resourceID,
            contentDescription = contentDescription,
            tint = Color.Unspecified
        )
    }
}
