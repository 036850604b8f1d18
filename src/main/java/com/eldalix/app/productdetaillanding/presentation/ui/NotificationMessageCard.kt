/*
 * Draws a full-width, flat, pale-yellow notice card that shows a fixed icon beside a message
 * string passed in by the caller.
 */
package com.eldalix.app.productdetaillanding.presentation.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.navheader.R
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.ui.theme.dp_0
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_4

/**
 * Stateless: the card holds no state, so it redraws only when the caller passes a different
 * message.
 */
@Composable
fun NotificationMessageCard(message: String) {
    // The border and the card both use RoundedCornerShape(dp_4), so the outline follows the
    // rounded corners; zero elevation means the border alone marks the edge.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                dp_2,
                PalletColor.yellow85,
                shape = RoundedCornerShape(dp_4)
            ),
        shape = RoundedCornerShape(dp_4),
        colors = CardDefaults.cardColors(
            containerColor = PalletColor.yellow95
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = dp_0
        )
    )
    {
        // Top alignment keeps the icon level with the first line when a long message wraps.
        Row(
            modifier = Modifier
                .padding(dp_12),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            // The black tint replaces the default content colour so the icon matches the text.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.notification_opt_icon),
                contentDescription = "Info",
                tint = PalletColor.black
            )
            // The 8.dp start padding keeps a gap between the text and the icon.
            Text(text = message, modifier = Modifier.padding(start = 8.dp), color = PalletColor.black)
        }
    }
}
