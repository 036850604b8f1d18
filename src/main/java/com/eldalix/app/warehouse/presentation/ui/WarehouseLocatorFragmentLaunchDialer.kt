/*
 * Adapts the fragment's launchDialer into a function value that takes the phone string.
 */
package com.eldalix.app.warehouse.presentation.ui

internal class WarehouseLocatorFragmentLaunchDialer(
    private val fragment: WarehouseLocatorFragment
) : (String) -> Unit {
    override fun invoke(phone: String) {
        fragment.launchDialer(phone)
    }
}
