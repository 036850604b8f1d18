/*
 * Forwards each invoke to the owner producer; the result is not cached here.
 */
package com.eldalix.app.android.ui.shoppingcontext

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class NavHeaderViewModelOwnerSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
