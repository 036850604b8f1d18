/*
 * Pairs a delivery status label, stored as an Int, with its colour, gray20 by default.
 */
package com.eldalix.app.sdui.presentation.model.categorylanding

import androidx.compose.ui.graphics.Color

import com.eldalix.app.pallet.designtokens.base.PalletColor

data class DeliveryStatus(
    val statusLabel: Int = 0,
    val statusLabelColor: Color = PalletColor.gray20
)
