/*
 * Supplies the ViewModelStore of a lazily resolved owner; the first invoke forces the Lazy,
 * deferring the owner lookup.
 */
package com.eldalix.app.android.productlisting

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy
import kotlin.jvm.functions.Function0

internal class ViewModelsStore3(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return ownerDelegate.value.viewModelStore
  }
}
