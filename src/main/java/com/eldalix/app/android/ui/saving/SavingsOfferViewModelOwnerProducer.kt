/*
 * Forwards each call to the wrapped function and returns the owner it produces.
 */
package com.eldalix.app.android.ui.saving

import androidx.lifecycle.ViewModelStoreOwner

class SavingsOfferViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
