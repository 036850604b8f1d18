/*
 * Returns the view model store of the lazily held owner, which is resolved on the first call.
 */
package com.eldalix.app.android.ui.menu.moremenu

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class MoreMenuViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
