package com.eldalix.app.android.nativesearch

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * Factory producer for fragment-scoped ViewModels that mirrors the delegated
 * `viewModels()` behavior used by [PlpFragment]. It prefers the owner's
 * default ViewModel factory when available, falling back to the fragment's
 * own factory otherwise.
 */
internal class PlpFragmentDefaultFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved lazily here, on the first factory request rather than at
        // construction.
        val owner = ownerDelegate.value
        // Owners that are only a ViewModelStoreOwner have no default factory, so the fragment's
        // factory is used.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
