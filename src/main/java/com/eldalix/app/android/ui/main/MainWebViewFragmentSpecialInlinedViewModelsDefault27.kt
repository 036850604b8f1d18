/*
 * Forwards each invoke to ownerProducer and returns whatever ViewModelStoreOwner it gives, with
 * nothing cached in this object.
 */
package com.eldalix.app.android.ui.main

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class MainWebViewFragmentSpecialInlinedViewModelsDefault27(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = this.ownerProducer()
}
