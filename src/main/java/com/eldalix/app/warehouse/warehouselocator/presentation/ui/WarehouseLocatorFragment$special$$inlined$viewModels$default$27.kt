/*
 * Adapts an untyped owner producer to ViewModelStoreOwner by casting its result.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import androidx.lifecycle.ViewModelStoreOwner

class `WarehouseLocatorFragment$special$$inlined$viewModels$default$27`(private val ownerProducer: () -> Any) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // A result that is not a ViewModelStoreOwner throws ClassCastException.
        return ownerProducer() as ViewModelStoreOwner
    }
}
