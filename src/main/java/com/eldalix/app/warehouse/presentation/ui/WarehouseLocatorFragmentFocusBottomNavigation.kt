/*
 * Requests focus on the activity's bottom navigation view, looked up by id, each time it is
 * invoked.
 */
package com.eldalix.app.warehouse.presentation.ui

import androidx.compose.ui.platform.ComposeView

internal class WarehouseLocatorFragmentFocusBottomNavigation(
    private val fragment: WarehouseLocatorFragment
) : () -> Unit {
    override fun invoke() {
        // An id of -1 means no target, and a detached fragment also skips the request.
        if (fragment.bottomNavigationId == -1) return
        val activity = fragment.activity ?: return
        activity.findViewById<ComposeView>(fragment.bottomNavigationId)?.requestFocus()
    }
}
