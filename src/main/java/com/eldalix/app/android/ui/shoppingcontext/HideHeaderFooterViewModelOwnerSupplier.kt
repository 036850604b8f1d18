/*
 * A zero-argument function that forwards to the owner producer, calling it again on each invoke
 * instead of caching.
 */
package com.eldalix.app.android.ui.shoppingcontext

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class HideHeaderFooterViewModelOwnerSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
