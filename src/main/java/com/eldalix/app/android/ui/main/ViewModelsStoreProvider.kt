/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving that owner on first invoke.
 */
package com.eldalix.app.android.ui.main

class ViewModelsStoreProvider(
    private val ownerDelegate: Lazy<androidx.lifecycle.ViewModelStoreOwner>
) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore = ownerDelegate.value.viewModelStore
}
