/*
 * Resolves which ViewModelProvider.Factory builds a ViewModel, preferring the lazily resolved
 * owner's default factory over the fragment's.
 */
package com.eldalix.app.android.ui.inbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelFactoryFromOwnerOrFragment(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value here resolves the owner the first time the factory is requested.
        val owner = ownerLazy.value
        val hasFactory = owner as? HasDefaultViewModelProviderFactory
        // Example: an owner without default factory support casts to null, so the fragment's
        // defaultViewModelProviderFactory is returned.
        return hasFactory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
