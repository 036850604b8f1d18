/*
 * Wraps onGloballyPositioned so the caller's block runs only with attached coordinates; when the
 * coordinates are detached or the block throws IllegalStateException, it logs and runs default
 * instead.
 */
package com.eldalix.app.ui.util

import android.util.Log
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

public fun Modifier.onGloballyPositionedCrashPrevention(
    default: () -> Unit = {},
    codeBlock: (LayoutCoordinates) -> Unit,
): Modifier = onGloballyPositioned { layoutCoordinates ->
    if (layoutCoordinates.isAttached) {
        try {
            codeBlock(layoutCoordinates)
        } catch (e: IllegalStateException) {
            Log.e("onGloballyPositioned", "IllegalStateException occurred", e)
            default()
        }
    } else {
        Log.w("onGloballyPositioned", "LayoutCoordinates not attached")
        default()
    }
}
