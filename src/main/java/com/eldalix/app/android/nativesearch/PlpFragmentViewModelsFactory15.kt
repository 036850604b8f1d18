/*
 * Picks the view model factory for a lazily resolved owner, falling back to the fragment's own
 * default factory whenever the owner cannot provide one.
 */
package com.eldalix.app.android.nativesearch

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class PlpFragmentViewModelsFactory15(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                // If the owner reports a null default factory, the fragment's factory is used
                // instead.
                owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            } else {
                // An owner lacking HasDefaultViewModelProviderFactory, such as a bare store owner,
                // always gets the fragment's factory.
                fragment.defaultViewModelProviderFactory
            }
        }
    }
}
