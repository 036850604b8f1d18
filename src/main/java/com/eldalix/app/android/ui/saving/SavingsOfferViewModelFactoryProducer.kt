/*
 * Acts as a function returning a ViewModelProvider.Factory, which it chooses afresh on each call
 * from the owner in the lazy delegate.
 */
package com.eldalix.app.android.ui.saving

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

// Uses the owner's default factory, falling back to the fragment's.
class SavingsOfferViewModelFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    /**
     * An owner that lacks a default factory yields null here, so the elvis below picks the
     * fragment's factory.
     */
    override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value).let { if (it is HasDefaultViewModelProviderFactory) { it.defaultViewModelProviderFactory } else {
        null
    } } ?: fragment.defaultViewModelProviderFactory
}
