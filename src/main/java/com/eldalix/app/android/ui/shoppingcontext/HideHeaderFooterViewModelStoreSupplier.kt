/*
 * Returns the view model store of the lazy owner, resolving that owner first if it is not yet
 * resolved.
 */
package com.eldalix.app.android.ui.shoppingcontext

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class HideHeaderFooterViewModelStoreSupplier(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
