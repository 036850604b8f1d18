/*
 * Supplies the ViewModelProvider.Factory for a lazily resolved view model owner, preferring the
 * owner's own default factory and falling back to the fragment's default factory.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class `WarehouseLocatorFragment$special$$inlined$viewModels$default$35`(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner on first access and reuses it afterward.
        val owner = ownerDelegate.value
        val defaultFactory: ViewModelProvider.Factory? =
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return defaultFactory ?: thisViewModels.getDefaultViewModelProviderFactory()
    }
}
