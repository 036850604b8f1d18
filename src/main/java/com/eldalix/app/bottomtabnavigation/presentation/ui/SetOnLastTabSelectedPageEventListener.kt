/*
 * A page event listener that, when invoked, stores the given OnLastTabSelect on the view model's
 * onLastTabSelected property and replaces whatever callback was set there before.
 */
package com.eldalix.app.bottomtabnavigation.presentation.ui

import com.eldalix.app.statemanagement.pageevents.PageEventListener
import com.eldalix.app.ui.util.a11y.OnLastTabSelect

class SetOnLastTabSelectedPageEventListener(
    private val bottomTabNavigationViewModel: BottomTabNavigationViewModel,
    private val resetTabSelect: OnLastTabSelect,
) : PageEventListener {
    override fun invoke() {
        bottomTabNavigationViewModel.onLastTabSelected = resetTabSelect
    }
}
