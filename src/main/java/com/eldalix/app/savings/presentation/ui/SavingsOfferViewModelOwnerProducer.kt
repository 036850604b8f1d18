/*
 * Delegates every invoke to the given owner producer and returns the owner it produces, unchanged.
 */
package com.eldalix.app.savings.presentation.ui

import androidx.lifecycle.ViewModelStoreOwner

public class SavingsOfferViewModelOwnerProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
