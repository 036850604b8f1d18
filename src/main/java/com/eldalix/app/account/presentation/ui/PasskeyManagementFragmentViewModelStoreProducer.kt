/*
 * Returns the lazily resolved owner's ViewModelStore, so ViewModels requested through it are kept
 * in, and cleared with, that store.
 */
package com.eldalix.app.account.presentation.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

public class PasskeyManagementFragmentViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
   public override operator fun invoke(): ViewModelStore {
      return this.ownerDelegate.value.viewModelStore
   }
}
