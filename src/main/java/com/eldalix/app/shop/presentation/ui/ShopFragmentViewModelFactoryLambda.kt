/*
 * Chooses the ViewModelProvider.Factory. When the owner supplies a default factory, that factory
 * is used; otherwise the fragment's own default factory is used.
 */
package com.eldalix.app.shop.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("unused", "SameParameterValue", "UNUSED_ANONYMOUS_PARAMETER", "EXTENSION_SHADOWED_BY_MEMBER")
class ShopFragmentViewModelFactoryLambda(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the owner delegate here, so the owner is resolved only when a
        // factory is first requested.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory
                else fragment.defaultViewModelProviderFactory
    }
}
