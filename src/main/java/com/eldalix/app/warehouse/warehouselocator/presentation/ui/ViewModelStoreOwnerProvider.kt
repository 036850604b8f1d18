package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Retrieves the [ViewModelStoreOwner] for a fragment by casting the result
 * of the captured [ownerProducer].
 */
internal class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    /**
     * An owner that is not a ViewModelStoreOwner throws ClassCastException here, on first
     * invocation.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
