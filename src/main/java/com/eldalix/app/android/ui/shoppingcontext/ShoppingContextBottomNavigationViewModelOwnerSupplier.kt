/*
 * Delegates each invoke to the supplied owner producer, so it runs again on every call.
 */
package com.eldalix.app.android.ui.shoppingcontext

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class ShoppingContextBottomNavigationViewModelOwnerSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
