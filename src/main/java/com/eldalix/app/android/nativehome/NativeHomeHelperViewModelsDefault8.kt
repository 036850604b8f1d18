/*
 * Returns the store of the owner held in the Lazy; the first call resolves that owner, and later
 * calls reuse it.
 */
package com.eldalix.app.android.nativehome

import androidx.lifecycle.ViewModelStore

import kotlin.Lazy

import androidx.lifecycle.ViewModelStoreOwner

class NativeHomeHelperViewModelsDefault8(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
