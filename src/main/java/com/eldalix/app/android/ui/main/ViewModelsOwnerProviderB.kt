/*
 * Calls the given producer anew on each invocation, without caching its result.
 */
package com.eldalix.app.android.ui.main

class ViewModelsOwnerProviderB(
    private val ownerProducer: () -> androidx.lifecycle.ViewModelStoreOwner
) : () -> androidx.lifecycle.ViewModelStoreOwner {
    override fun invoke(): androidx.lifecycle.ViewModelStoreOwner = ownerProducer()
}
