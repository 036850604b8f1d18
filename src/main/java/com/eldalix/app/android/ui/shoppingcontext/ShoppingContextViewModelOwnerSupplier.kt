/*
 * Passes each invoke straight to the owner producer, which is called anew each time.
 */
package com.eldalix.app.android.ui.shoppingcontext

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class ShoppingContextViewModelOwnerSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
