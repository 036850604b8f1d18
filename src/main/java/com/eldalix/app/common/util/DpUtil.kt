package com.eldalix.app.common.util

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 300 px at density 2.0 gives 150.dp.
 */
fun Int.toDp(densityValue: Float = Resources.getSystem().displayMetrics.density): Dp = (this / densityValue).dp

/**
 * Truncates: 10.5.dp at density 1.5 gives 15 px.
 */
fun Dp.toPixels(densityValue: Float = Resources.getSystem().displayMetrics.density): Int = (this.value * densityValue).toInt()

/**
 * The plain-call form of [Int.toDp], with the system density.
 */
fun toDp(px: Int): Dp = px.toDp()
