/*
 * Wraps the given producer in a new lambda that calls it only when invoked.
 */
package com.eldalix.app.account.presentation.ui

import androidx.lifecycle.ViewModelStoreOwner

private fun viewModelStoreOwnerProvider(
    ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStoreOwner = {
    ownerProducer()
}
