/*
 * Returns the store of the owner held in the Lazy; the first call resolves that owner, and later
 * calls reuse it.
 */
package com.eldalix.app.android.nativehome

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class NativeHomeHelperViewModelsDefault13(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
