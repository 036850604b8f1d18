/*
 * Supplies CreationExtras for a view model owned by a lazily resolved ViewModelStoreOwner. The
 * optional producer's extras come first, then the owner's defaults.
 */
package com.eldalix.app.shop.presentation.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

internal class OwnerCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        val producer = this.extrasProducer
        if (producer != null) {
            // If the producer is present but yields null, the owner's extras are used, as if no
            // producer had been passed.
            val extras = producer.invoke() as CreationExtras?
            if (extras != null) return extras
        }

        // Reading value resolves the lazy owner here if nothing has resolved it yet.
        val owner = this.ownerDelegate.value
        // An owner without a default factory gets CreationExtras.Empty, so the factory receives no
        // default arguments.
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
