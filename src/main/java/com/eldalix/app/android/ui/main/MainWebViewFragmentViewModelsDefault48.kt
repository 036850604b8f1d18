/*
 * Returns the store held by an owner that the delegate resolves lazily.
 */
package com.eldalix.app.android.ui.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the [ViewModelStore] of the lazily resolved owner.
 */
public class MainWebViewFragmentViewModelsDefault48(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
  /**
   * The delegate resolves the owner on the first read, and every later read returns that same
   * owner's store.
   */
  override fun invoke(): ViewModelStore  = ownerDelegate.value.viewModelStore
}
