/*
 * Picks the ViewModel factory for a lazily resolved owner, using the fragment's own default
 * factory when that owner supplies none.
 */
package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment

class ViewModelsFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<androidx.lifecycle.ViewModelStoreOwner>
) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        // Prefer the owner's factory, falling back to the fragment's own.
        val owner = ownerDelegate.value
        return if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
