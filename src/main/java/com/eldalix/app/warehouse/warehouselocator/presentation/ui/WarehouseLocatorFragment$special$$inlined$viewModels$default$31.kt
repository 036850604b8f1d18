/*
 * Returns the captured fragment itself, serving as the default producer of the view model owner.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import androidx.fragment.app.Fragment

class `WarehouseLocatorFragment$special$$inlined$viewModels$default$31`(private val thisViewModels: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
