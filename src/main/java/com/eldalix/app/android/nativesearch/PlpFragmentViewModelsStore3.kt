/*
 * Supplies the ViewModelStore of an owner resolved lazily on demand.
 */
package com.eldalix.app.android.nativesearch

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class PlpFragmentViewModelsStore3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    /**
     * The first read of value resolves the owner; later calls reuse it.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
