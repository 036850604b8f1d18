/*
 * Wraps the fragment's navigateBack in a no-argument function value, calling it each time it is
 * invoked.
 */
package com.eldalix.app.warehouse.presentation.ui

import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment

internal class WarehouseLocatorFragmentNavigateBack(
    private val fragment: WarehouseLocatorFragment
) : () -> Unit {
    override fun invoke() {
        fragment.navigateBack()
    }
}
