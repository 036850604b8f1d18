/*
 * Chooses the ViewModelProvider.Factory on each call from the lazily resolved owner, which is
 * initialized here on first access if nothing read it before.
 */
package com.eldalix.app.warehouse.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Prefers the owner's default factory, falling back to the fragment's own. */
class WarehouseLocatorFragmentViewModelsFactory15(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // When the owner lacks HasDefaultViewModelProviderFactory, the cast yields null and the
        // fragment's default factory is used.
        val factory = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
