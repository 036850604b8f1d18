package com.eldalix.app.ui.util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class UiUtils
@Inject
constructor() {
    /*
    **
    Apply appropriate window inset helpers such as paddings for status bar => top paddings for
    navigation bar => bottom paddings
    contentView: the main content container where the top(if applicable) will be applied
    extraViewContainer: some pages may need extra bottom padding for other views
     */
    public fun applySystemBarWindowInsets(
        contentView: View,
        extraViewContainer: View? = null,
        applyTop: Boolean = false,
        applyBottom: Boolean = false,
    ) {
        // Replaces any earlier inset listener on contentView. Sides not applied keep their current
        // padding.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding is set to the inset rather than added to it, so repeated inset dispatches
            // never accumulate.
            view.updatePadding(
                top = if (applyTop) systemBarInsets.top else view.paddingTop,
                bottom = if (applyBottom) systemBarInsets.bottom else view.paddingBottom,
            )
            // this container needs to have extra bottom padding compared to the above container
            extraViewContainer?.updatePadding(bottom = systemBarInsets.bottom)
            // Insets are returned unconsumed so children still receive them.
            insets
        }
    }

    // Sets top padding only to the status bar height, replacing any earlier top padding and
    // leaving the bottom untouched.
    public fun applySystemBarWindowInsetsTop(contentView: View) {
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.updatePadding(top = statusBarInsets.top)
            insets
        }
    }
}
