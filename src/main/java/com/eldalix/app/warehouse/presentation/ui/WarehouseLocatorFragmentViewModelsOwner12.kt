/*
 * Calls the wrapped producer afresh on every invocation, without caching its result.
 */
package com.eldalix.app.warehouse.presentation.ui

import androidx.lifecycle.ViewModelStoreOwner

class WarehouseLocatorFragmentViewModelsOwner12(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
