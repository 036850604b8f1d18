/*
 * Resolves CreationExtras for a ViewModel lookup; the lazy owner is read here only when the
 * producer is absent or returns null.
 */
package com.eldalix.app.warehouse.presentation.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Uses the given extras, else the owner's default extras, else empty extras. */
class WarehouseLocatorFragmentViewModelsCreationExtras14(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // Owners that do not implement HasDefaultViewModelProviderFactory fall through to
        // CreationExtras.Empty.
        val factory = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
