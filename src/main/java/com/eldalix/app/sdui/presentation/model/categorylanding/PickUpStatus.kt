/*
 * Pickup state for an item: a header and a label held as Int values, the label's color, and a
 * disabled flag.
 */
package com.eldalix.app.sdui.presentation.model.categorylanding

import androidx.compose.ui.graphics.Color

import com.eldalix.app.pallet.designtokens.base.PalletColor

data class PickUpStatus(
    val statusHeader: Int = 0,
    val statusLabel: Int = 0,
    val statusLabelColor: Color = PalletColor.gray20,
    val isDisabled: Boolean = false,
)
