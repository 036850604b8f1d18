/*
 * Invokes the wrapped untyped producer and casts its result to ViewModelStoreOwner, throwing if it
 * is anything else.
 */
package com.eldalix.app.android.categorylanding

import androidx.lifecycle.ViewModelStoreOwner

public class OwnerProducer12(private val ownerProducer: Function0<*>) :
    Function0<ViewModelStoreOwner> {
  public override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
