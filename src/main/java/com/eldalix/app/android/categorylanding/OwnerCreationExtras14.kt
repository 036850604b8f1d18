/*
 * Resolves ViewModel creation extras in three steps: a non-null result from the optional producer
 * wins, then the lazily resolved owner's default extras, and finally CreationExtras.Empty when the
 * owner has no defaults. The owner is read only if the producer yields nothing.
 */
package com.eldalix.app.android.categorylanding

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class OwnerCreationExtras14(private val extrasProducer: (() ->
    CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<CreationExtras> {
  public override fun invoke(): CreationExtras {
    val extrasProducer: (() -> CreationExtras)? = this.extrasProducer
    val extras: CreationExtras? = extrasProducer?.invoke()
    if (extras != null) {
      return extras
    }
    val owner: ViewModelStoreOwner = ownerDelegate.value
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
        CreationExtras.Empty
  }
}
