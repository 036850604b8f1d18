/*
 * Resolves CreationExtras for a view model from a lazily obtained owner, used only when no
 * explicit extras producer was given.
 */
package com.eldalix.app.android.nativesearch

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class PlpFragmentViewModelsExtras4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Order is explicit producer first, then the owner's defaults; reading ownerDelegate.value
        // forces the lazy owner on first use.
        return extrasProducer?.invoke() ?: 
            ownerDelegate.value.let { owner -> 
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    // Owners without default-factory support contribute no extras, so an empty set
                    // is returned rather than null.
                    CreationExtras.Empty
                }
            }
    }
}
