package com.eldalix.app.android.ui.main

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Produce and defer owner provider for view model creation
 */
internal class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    /**
     * Calls ownerProducer on every invoke; nothing is cached here.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
