package com.eldalix.app.android.ui.main

import android.view.View
import androidx.compose.ui.platform.ComposeView

/**
 * Perform an action once on the first layout change for a view and then remove the listener
 */
internal class PerformOnceOnLayoutChange(
    private val layout: ComposeView,
    private val action: () -> Unit
) : View.OnLayoutChangeListener {
    init {
        // Registering in init makes the listener active as soon as the object is constructed.
        layout.addOnLayoutChangeListener(this)
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        action()
        // Removing the listener after the action limits it to one run. If the action throws, the
        // listener stays registered.
        layout.removeOnLayoutChangeListener(this)
    }
}
