/*
 * Returns the ViewModelStore of the lazily resolved owner, so view models stored there live as
 * long as that owner's store.
 */
package com.eldalix.app.shop.presentation.ui

import androidx.lifecycle.ViewModelStore
import kotlin.Lazy
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        // The first call here forces the lazy owner to resolve.
        val owner = this.ownerDelegate.value
        return owner.viewModelStore
    }
}
