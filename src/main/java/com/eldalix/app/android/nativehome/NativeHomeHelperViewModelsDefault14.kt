/*
 * Supplies creation extras from the first source available, in this order: the given producer, the
 * owner's default extras, then an empty set.
 */
package com.eldalix.app.android.nativehome

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class NativeHomeHelperViewModelsDefault14(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner Lazy is read only when no producer was given, and an owner without a default
        // factory falls through to Empty.
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    }
}
