/*
 * Returns the view-model store of the owner in the lazy delegate, and reading that delegate's
 * value resolves the owner.
 */
package com.eldalix.app.android.ui.saving

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class SavingsOfferViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
