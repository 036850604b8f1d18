package com.eldalix.app.android.ui.digitalmembership

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the ViewModelStore of the lazily resolved owner.
class MembershipCardFragmentViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    /**
     * Resolves the owner only when invoked, so construction never forces the lazy.
     */
    override fun invoke() = ownerDelegate.value.viewModelStore
}
