/*
 * Returns the viewModelStore of the owner behind the Lazy. The first call forces the delegate, and
 * later calls reuse the same owner.
 */
package com.eldalix.app.shop.presentation.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("unused", "SameParameterValue", "UNUSED_ANONYMOUS_PARAMETER", "EXTENSION_SHADOWED_BY_MEMBER")
class ShopFragmentViewModelStoreLambda(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
