/*
 * Returns the ViewModelStore of the lazily resolved owner, initializing that owner on first call
 * if needed.
 */
package com.eldalix.app.warehouse.presentation.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class WarehouseLocatorFragmentViewModelsStore13(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
