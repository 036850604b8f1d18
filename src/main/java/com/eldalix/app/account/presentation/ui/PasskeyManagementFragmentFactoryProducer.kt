/*
 * Chooses the ViewModelProvider.Factory for a lookup: the owner's default factory when the owner
 * implements HasDefaultViewModelProviderFactory, otherwise the fragment's default factory.
 */
package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

public class PasskeyManagementFragmentFactoryProducer(
   private val fragment: Fragment,
   private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
   public override operator fun invoke(): ViewModelProvider.Factory {
      // Reading the Lazy here means the owner is not resolved until a factory is first requested.
      val owner: ViewModelStoreOwner = this.ownerDelegate.value
      val factory: HasDefaultViewModelProviderFactory?
      if (owner is HasDefaultViewModelProviderFactory) {
         factory = owner
      } else {
         factory = null
      }

      if (factory != null) {
         return factory.defaultViewModelProviderFactory
      }

      // Falls back to the fragment's own factory when the owner provides none
      return this.fragment.defaultViewModelProviderFactory
   }
}
