/*
 * The lazy owner is resolved on first call; if it implements HasDefaultViewModelProviderFactory
 * its own factory is used, so a plain ViewModelStoreOwner gets view models built by the fragment's
 * default factory.
 */
package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Produces the owner's default view model factory, falling back to the fragment's
 */
internal class OwnerViewModelFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ownerDelegate.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else fragment.defaultViewModelProviderFactory
    }
}
