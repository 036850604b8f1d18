/*
 * Supplies the CreationExtras for a ViewModel lookup by taking the first source that is available.
 * The optional producer's result comes first, then the default extras of the lazily resolved
 * owner, then CreationExtras.Empty.
 */
package com.eldalix.app.account.presentation.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

public class PasskeyManagementFragmentExtrasProducer(
   private val extrasProducer: Function0<CreationExtras?>?,
   private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
   public override operator fun invoke(): CreationExtras {
      val factoryPromise: Function0<CreationExtras?>? = this.extrasProducer
      // The owner Lazy is read only when the producer is missing or returns null, so a non-null
      // custom result never resolves the owner.
      if (factoryPromise != null) {
         val extras: CreationExtras? = factoryPromise.invoke()
         if (extras != null) {
            return extras
         }
      }

      val owner: ViewModelStoreOwner = this.ownerDelegate.value
      val factory: HasDefaultViewModelProviderFactory?
      if (owner is HasDefaultViewModelProviderFactory) {
         factory = owner
      } else {
         factory = null
      }

      if (factory != null) {
         return factory.defaultViewModelCreationExtras
      }

      return CreationExtras.Empty
   }
}
