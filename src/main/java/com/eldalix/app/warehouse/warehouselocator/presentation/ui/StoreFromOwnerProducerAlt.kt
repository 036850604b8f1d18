package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Resolves the ViewModel store of the lazily produced owner. */
class StoreFromOwnerProducerAlt(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    /**
     * The first call creates the owner; later calls reuse it through the Lazy.
     */
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
