/*
 * Supplies the ViewModelStoreOwner for a view model lookup by calling the stored producer again on
 * every invoke, with no caching.
 */
package com.eldalix.app.android.ui.main

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class MainWebViewFragmentSpecialInlinedViewModelsDefault22(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = this.ownerProducer()
}
