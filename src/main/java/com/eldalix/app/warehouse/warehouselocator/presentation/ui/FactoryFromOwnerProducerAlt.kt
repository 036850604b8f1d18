/*
 * Acts as a function value yielding a ViewModelProvider.Factory, reading ownerLazy.value on every
 * call, which may create the owner the first time.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Uses the owner's default factory when it has one, otherwise the fragment's. */
class FactoryFromOwnerProducerAlt(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * The safe cast gives null for an owner not implementing the interface, which selects the
     * fragment.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
