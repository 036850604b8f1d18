package com.eldalix.app.android.nativesearch

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * Store producer that defers ViewModel store acquisition until the delegate is first accessed.
 */
internal class PlpFragmentViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    /**
     * The first call resolves the lazy owner, and later calls reuse that same owner's store.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
