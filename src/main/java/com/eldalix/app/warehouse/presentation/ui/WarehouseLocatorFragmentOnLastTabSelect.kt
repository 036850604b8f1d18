/*
 * Builds a listener from the bottom tab navigation view model and a focus action wrapping
 * safeFocus, runs it once at once, then registers it for the Warehouse page-load event; both steps
 * repeat on every recomposition.
 */
package com.eldalix.app.warehouse.presentation.ui

import androidx.compose.runtime.Composable
import com.eldalix.app.bottomtabnavigation.presentation.ui.SetOnLastTabSelectedPageEventListener
import com.eldalix.app.statemanagement.pageevents.Page
import com.eldalix.app.ui.util.a11y.OnLastTabSelectFocus
import com.eldalix.app.ui.util.a11y.SafeFocus

@Composable
internal fun WarehouseLocatorFragment.OnLastTabSelect(safeFocus: SafeFocus) {
    val listener = SetOnLastTabSelectedPageEventListener(
        bottomTabNavigationViewModel,
        OnLastTabSelectFocus(safeFocus)
    )
    listener()
    pageEvents.setUniqueListener(Page.Warehouse, Page.Event.PageLoad, listener)
}
