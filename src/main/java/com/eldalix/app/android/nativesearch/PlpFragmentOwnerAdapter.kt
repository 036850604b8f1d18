package com.eldalix.app.android.nativesearch

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Casts the result of [ownerProducer] to a [ViewModelStoreOwner].
 */
internal class PlpFragmentOwnerAdapter(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStoreOwner {
    /**
     * Throws ClassCastException if the producer returns something that is not a
     * ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
