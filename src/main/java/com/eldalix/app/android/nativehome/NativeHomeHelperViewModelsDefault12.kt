/*
 * Forwards each call to the wrapped owner producer, without caching what it returns.
 */
package com.eldalix.app.android.nativehome

import androidx.lifecycle.ViewModelStoreOwner

class NativeHomeHelperViewModelsDefault12(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
