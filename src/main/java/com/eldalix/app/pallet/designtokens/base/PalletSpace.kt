package com.eldalix.app.pallet.designtokens.base

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing scale for the Pallet design system.
 */
object PalletSpace {
    @get:JvmName("getZero_D9Ej5fM")
    val zero: Dp = 0.dp
    @get:JvmName("getXxs_D9Ej5fM")
    val xxs: Dp = 4.dp
    @get:JvmName("getXs_D9Ej5fM")
    val xs: Dp = 8.dp
    @get:JvmName("getSm_D9Ej5fM")
    val sm: Dp = 12.dp
    @get:JvmName("getMd_D9Ej5fM")
    val md: Dp = 16.dp
    @get:JvmName("getLg_D9Ej5fM")
    val lg: Dp = 24.dp
    @get:JvmName("getXl_D9Ej5fM")
    val xl: Dp = 32.dp
    @get:JvmName("getXxl_D9Ej5fM")
    val xxl: Dp = 48.dp
    @get:JvmName("getXxxl_D9Ej5fM")
    val xxxl: Dp = 64.dp
}
