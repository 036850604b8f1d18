/*
 * Returns the ViewModelStore of the lazily resolved owner, which is resolved on first call and
 * reused afterward.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class `WarehouseLocatorFragment$special$$inlined$viewModels$default$3`(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
