package com.eldalix.app.pallet.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.eldalix.app.pallet.designtokens.base.PalletColor

/**
 * Semantic colours of the Pallet theme that components read through [LocalCostcoColor] (only the
 * roles called), each mapped onto the base palette.
 */
data class CostcoColor(
    val interactiveContentInteractiveNormal: Color = PalletColor.blue40,
    val borderStrokeBorderPrimarySelected: Color = PalletColor.blue40,
    val backgroundCanvasCanvas: Color = PalletColor.white,
    val backgroundStatusAdditionalText: Color = PalletColor.gray95,
)

/** Static local: outside a provider the default light roles apply. */
val LocalCostcoColor: ProvidableCompositionLocal<CostcoColor> = staticCompositionLocalOf { CostcoColor() }
