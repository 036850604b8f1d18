/*
 * Chooses a view-model factory for a fragment, asking a lazily resolved store owner first and
 * falling back to the fragment's own default factory.
 */
package com.eldalix.app.android.nativecategorylanding

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner is read through Lazy.value in each invoke, so it is resolved on first use rather than
 * at construction; an owner that is only a plain ViewModelStoreOwner makes the let yield null, and
 * the fragment's factory is returned.
 */
class FragmentFactoryProvider10(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) :
    () -> ViewModelProvider.Factory {
    // Uses the owner's default factory when it has one, otherwise the fragment's.
    override fun invoke(): ViewModelProvider.Factory = ownerDelegate.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null
    } ?: fragment.defaultViewModelProviderFactory
}
