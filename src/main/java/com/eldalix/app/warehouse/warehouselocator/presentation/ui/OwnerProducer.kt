/*
 * Wraps a ViewModelStoreOwner supplier as a function object, calling it anew on each invocation
 * without caching.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import androidx.lifecycle.ViewModelStoreOwner

/** Forwards to the given owner producer. */
class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
        ownerProducer.invoke()
}
