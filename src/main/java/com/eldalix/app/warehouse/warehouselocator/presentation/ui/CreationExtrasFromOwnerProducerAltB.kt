/*
 * Implements a Kotlin function type, so an instance can stand in for any CreationExtras supplier;
 * the owner is only resolved when no explicit extras arrive.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Uses the given extras when available, then the owner's default extras, else empty extras. */
class CreationExtrasFromOwnerProducerAltB(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Returning early here means ownerLazy is never read while explicit extras exist.
        extrasProducer?.invoke()?.let { return it }
        return ownerLazy.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
