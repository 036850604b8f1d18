/*
 * Picks the factory for the shop view model: the lazy owner's default factory if it has one,
 * otherwise the fragment's default factory.
 */
package com.eldalix.app.android.ui.shoppingcontext

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class ShopViewModelFactorySupplier(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<Factory>(0), () -> Factory {
    override fun invoke(): Factory {
        // Accessing value forces the lazy owner. A failed safe cast yields null and the elvis
        // falls back to the fragment.
        val hasDefaultViewModelProviderFactory = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
