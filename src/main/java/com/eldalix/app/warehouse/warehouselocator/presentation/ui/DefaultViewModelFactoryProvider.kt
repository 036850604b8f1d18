package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Retrieves the default [ViewModelProvider.Factory] for a fragment.
 *
 * Priority order:
 * 1. Factory from the owner if it provides one
 * 2. Fragment's default factory as fallback
 */
internal class DefaultViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Reading the lazy owner happens only when the factory is requested. An owner without
     * HasDefaultViewModelProviderFactory falls back to the fragment's own factory.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
