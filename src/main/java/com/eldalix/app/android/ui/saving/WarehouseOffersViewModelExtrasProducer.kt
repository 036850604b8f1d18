package com.eldalix.app.android.ui.saving

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

// Uses the given extras, else the owner's default creation extras, else empty extras.
class WarehouseOffersViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    /**
     * Given extras win even when the owner has defaults; an owner without them gets
     * CreationExtras.Empty, never null.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (ownerDelegate.value).let { if (it is HasDefaultViewModelProviderFactory) { it.defaultViewModelCreationExtras } else {
        CreationExtras.Empty
    } }
}
