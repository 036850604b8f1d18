/*
 * Chooses the view model factory: the lazily resolved owner's default factory when it offers one,
 * else the fragment's own default.
 */
package com.eldalix.app.android.ui.shoppingcontext

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class HideHeaderFooterViewModelFactorySupplier(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<Factory>(0), () -> Factory {
    override fun invoke(): Factory {
        // Reading value resolves the lazy owner. The safe cast gives null for owners without a
        // default factory, which selects the fallback.
        val hasDefaultViewModelProviderFactory = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
