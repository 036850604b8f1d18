/*
 * Returns the same captured fragment on every call, as a no-argument function value.
 */
package com.eldalix.app.warehouse.presentation.ui

import androidx.fragment.app.Fragment

class WarehouseLocatorFragmentViewModelsFragment1(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
