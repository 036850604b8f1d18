package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides [CreationExtras] for ViewModel creation.
 *
 * Priority order:
 * 1. Extras from [extrasProducer] if provided
 * 2. Default extras from the owner
 * 3. Empty extras as fallback
 */
internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * A non-null producer always wins, even when the owner has defaults. Empty is used only when
     * there is no producer and no owner defaults.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
