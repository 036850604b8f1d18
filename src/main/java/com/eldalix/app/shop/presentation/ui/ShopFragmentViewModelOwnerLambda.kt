/*
 * Calls the untyped producer and casts its result to a ViewModelStoreOwner. A result of any other
 * type throws ClassCastException.
 */
package com.eldalix.app.shop.presentation.ui

import androidx.lifecycle.ViewModelStoreOwner

@Suppress("unused", "SameParameterValue", "UNUSED_ANONYMOUS_PARAMETER", "EXTENSION_SHADOWED_BY_MEMBER")
class ShopFragmentViewModelOwnerLambda(
    private val ownerProducer: Function0<*>,
) : Function0<ViewModelStoreOwner> {
    public override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
