/*
 * Returns the ViewModelStore of the lazily resolved owner, which is resolved on first access if it
 * has not been already.
 */
package com.eldalix.app.android.categorylanding

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class OwnerStore13(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
  public override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
