/*
 * Draws a circular icon button. The caller's modifier is extended with a black-tinted 6dp shadow,
 * a circular clip, 1dp padding, a 30dp size and a white fill, and the given drawable resource is
 * shown tinted with a palette gray.
 */
package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor

/**
 * Reusable circular IconButton component with a shadow and white background.
 */
@Composable
fun IconButtonComponent(
    iconRes: Int,
    modifier: Modifier,
    onClick: () -> Unit,
    contentDescription: String?
) {
    // Background comes after padding and size, so the white fill covers a 30dp area set 1dp in
    // from the clipped circle's edge.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .shadow(
                elevation = 6.dp,
                shape = CircleShape,
                ambientColor = Color.Black, // Set the color of the shadow
                spotColor = Color.Black
            )
            .clip(CircleShape)
            .padding(1.dp)
            .size(30.dp)
            .background(Color.White)
    ) {
        // The fixed gray tint overrides the drawable's own colors, and a null contentDescription
        // leaves the icon without an accessibility label.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = contentDescription,
            tint = PalletColor.gray20
        )
    }
}
