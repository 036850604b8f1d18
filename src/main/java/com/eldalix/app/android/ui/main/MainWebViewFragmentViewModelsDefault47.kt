package com.eldalix.app.android.ui.main

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Resolves the view model store owner from the given producer.
 */
public class MainWebViewFragmentViewModelsDefault47(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
  /**
   * Calls the producer anew on every invocation, because nothing is cached at this level.
   */
  override fun invoke(): ViewModelStoreOwner  = ownerProducer()
}
