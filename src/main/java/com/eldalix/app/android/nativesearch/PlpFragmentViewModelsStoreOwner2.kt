/*
 * Wraps an owner producer as a Function0, deferring the call.
 */
package com.eldalix.app.android.nativesearch

import androidx.lifecycle.ViewModelStoreOwner

internal class PlpFragmentViewModelsStoreOwner2(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {
    /**
     * Calls the producer anew on every invoke.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
