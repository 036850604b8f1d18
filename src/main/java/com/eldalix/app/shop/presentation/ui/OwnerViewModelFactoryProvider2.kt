/*
 * Resolves the factory for a view model whose owner is produced lazily. The owner's own default
 * factory is preferred, and the fragment's default factory is the fallback.
 */
package com.eldalix.app.shop.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class OwnerViewModelFactoryProvider2(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        val owner = this.ownerDelegate.value
        // Reading value above resolves the lazy owner. Only owners that offer a default factory
        // are asked for one.
        if (owner is HasDefaultViewModelProviderFactory) {
            // The factory is held as nullable, so a missing factory from the owner is handled
            // rather than returned.
            val factory: androidx.lifecycle.ViewModelProvider.Factory? = owner.defaultViewModelProviderFactory
            if (factory != null) return factory
        }

        // The fragment's default factory is reached for plain owners and for a null owner factory.
        return this.fragment.defaultViewModelProviderFactory
    }
}
