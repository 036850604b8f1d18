/*
 * Gives the ViewModelStore of a lazily resolved store owner.
 */
package com.eldalix.app.android.nativesearch

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelsOwnerStore3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * The first call forces ownerDelegate, which creates the owner, and later calls reuse that
     * same owner.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
