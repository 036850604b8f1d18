/*
 * Returns the ViewModelStore of the owner inside the Lazy, so obtaining the owner waits until a
 * store is first needed.
 */
package com.eldalix.app.android.ui.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class MainWebViewFragmentSpecialInlinedViewModelsDefault38(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
  /**
   * The first call evaluates the Lazy; afterwards every call uses the store of that one owner.
   */
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
