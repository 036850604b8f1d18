/*
 * Supplies the store of a lazily produced owner, tying view model lifetime to that owner rather
 * than to the caller.
 */
package com.eldalix.app.shop.presentation.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class OwnerViewModelStoreProvider2(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        // Accessing value runs the owner producer once if the owner is not yet resolved.
        val owner = this.ownerDelegate.value
        return owner.viewModelStore
    }
}
