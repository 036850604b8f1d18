/*
 * Supplies CreationExtras for creating a view model. It uses the producer's extras when the
 * producer exists and returns non-null; otherwise it uses the lazily resolved owner's default
 * extras, or Empty when the owner offers none.
 */
package com.eldalix.app.shop.presentation.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("unused", "SameParameterValue", "UNUSED_ANONYMOUS_PARAMETER", "EXTENSION_SHADOWED_BY_MEMBER")
class ShopFragmentCreationExtrasLambda(
    private val extrasProducer: Function0<*>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    public override fun invoke(): CreationExtras {
        // A null producer or a null result skips to the owner. A non-null result that is not
        // CreationExtras throws ClassCastException.
        val factory =  extrasProducer?.invoke() as CreationExtras?
        if (factory != null) return factory
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
    }
}
