/*
 * Wraps a ViewModelStoreOwner producer and calls it afresh on every invocation, caching nothing.
 */
package com.eldalix.app.android.nativesearch

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelsOwnerProducer2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
