/*
 * Pairs an Int status label with a Compose color, defaulting to 0 and DarkGray.
 */
package com.eldalix.app.nativesearch.data.model

import androidx.compose.ui.graphics.Color
import com.eldalix.app.ui.theme.DarkGray

data class DeliveryStatus(
    val statusLabel: Int = 0,
    val statusLabelColor: Color = DarkGray,
) {
}
