/*
 * Helpers for accessibility: speaking braces as words, and checking where a composable sits on
 * screen.
 */
package com.eldalix.app.sdui.util

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Each brace becomes its padded word, so "a{b}" turns into "a left brace b right brace ".
 */
fun String.bracesSymbolToWord(): String {
    return this
        .replace(LEFT_BRACE_SYMBOL, LEFT_BRACE_WORD)
        .replace(RIGHT_BRACE_SYMBOL, RIGHT_BRACE_WORD)
}

fun isViewVisible(context: Context, layoutCoordinates: LayoutCoordinates): Boolean {
    if (!layoutCoordinates.isAttached) return false
    // Only the top-left origin in root coordinates is compared with the display size, so a view
    // offset left or up counts as hidden.
    val position = layoutCoordinates.localToRoot(Offset.Zero)
    val screenWidth = context.resources.displayMetrics.widthPixels
    val screenHeight = context.resources.displayMetrics.heightPixels
    return position.x >= 0 && position.x <= screenWidth && position.y >= 0 && position.y <= screenHeight
}

const val LEFT_BRACE_SYMBOL = "{"
const val LEFT_BRACE_WORD = " left brace "
const val RIGHT_BRACE_SYMBOL = "}"
const val RIGHT_BRACE_WORD = " right brace "
