/*
 * Returns the bottom-navigation view model's factory, preferring the resolved owner's default
 * factory over the fragment's default one.
 */
package com.eldalix.app.android.ui.shoppingcontext

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class ShoppingContextBottomNavigationViewModelFactorySupplier(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<Factory>(0), () -> Factory {
    override fun invoke(): Factory {
        // The owner is resolved through the lazy delegate here. Owners lacking a default factory
        // cast to null, which sends the call to the fragment.
        val hasDefaultViewModelProviderFactory = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
