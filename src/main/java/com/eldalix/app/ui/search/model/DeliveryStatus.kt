/*
 * Pairs a delivery label's string resource with its display colour, which is gray20 by default.
 */
package com.eldalix.app.ui.search.model

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

data class DeliveryStatus(
    @StringRes val statusLabel: Int = 0,
    val statusLabelColor: Color = gray20
)
