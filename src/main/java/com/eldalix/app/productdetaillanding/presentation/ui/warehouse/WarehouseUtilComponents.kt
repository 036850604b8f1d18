/*
 * Two helpers for warehouse screens: a composable that reports whether the soft keyboard is open
 * by watching the current view's global layouts, and a function that picks an image size from two
 * flags. The keyboard state is created once and updated by a listener that is attached for as long
 * as the same view stays in composition.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import com.eldalix.app.ui.theme.DP_68
import com.eldalix.app.ui.theme.dp_110
import com.eldalix.app.ui.theme.dp_51
import com.eldalix.app.ui.theme.dp_74

@Composable
fun keyboardAsState(): State<KeyboardVisibility> {
    val keyboardState = remember { mutableStateOf(KeyboardVisibility.Closed) }
    val view = LocalView.current

    DisposableEffect(view) {
        val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.rootView.height
            // The keyboard height is the root view's height minus the bottom of the visible window
            // frame. Example: with a height of 2000 px and a bottom of 1200, 800 is more than 300
            // (15%), so Opened; with a bottom of 1900, 100 gives Closed.
            val keypadHeight = screenHeight - rect.bottom
            // Keyboard counts as open when it covers more than 15% of the screen
            keyboardState.value = if (keypadHeight > screenHeight * 0.15) {
                KeyboardVisibility.Opened
            } else {
                KeyboardVisibility.Closed
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        // The listener is removed when the effect leaves composition or the view changes, so it
        // stops writing to this state.
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    return keyboardState
}

/**
 * Maps the flag pair to a size: not first with an error is 110, not first without an error is 74,
 * first with an error is 68, and first without an error is 51.
 */
fun getImageSizeFindNearBy(isFirst: Boolean, isErrorMessageDisplayed: Boolean): Dp {
    return if (!isFirst && isErrorMessageDisplayed) {
        dp_110
    } else if (!isFirst && !isErrorMessageDisplayed) {
        dp_74
    } else if (isFirst && isErrorMessageDisplayed) {
        DP_68
    } else {
        dp_51
    }
}
