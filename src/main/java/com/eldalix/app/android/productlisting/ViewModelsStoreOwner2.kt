/*
 * Adapts an untyped producer into a ViewModelStoreOwner supplier.
 */
package com.eldalix.app.android.productlisting

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0

internal class ViewModelsStoreOwner2(
  private val ownerProducer: Function0<@kotlin.UnsafeVariance Any?>,
) : Function0<ViewModelStoreOwner> {
  /**
   * Cast throws if the producer yields null or a non-owner.
   */
  override fun invoke(): ViewModelStoreOwner = this@ViewModelsStoreOwner2.ownerProducer.invoke() as ViewModelStoreOwner
}
