/*
 * Supplies creation extras for building a ViewModel, preferring extras from the caller's producer
 * and otherwise using the owner's defaults.
 */
package com.eldalix.app.savings.presentation.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class RegionSettingsViewModelExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasFactory = extrasProducer
        // A null producer, or a producer that returns null, falls through to the owner-based
        // defaults below.
        if (extrasFactory != null) {
            val extras = extrasFactory.invoke()
            if (extras != null) {
                return extras
            }
        }
        val owner = ownerDelegate.value
        // Owners that offer no default extras get CreationExtras.Empty instead.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
