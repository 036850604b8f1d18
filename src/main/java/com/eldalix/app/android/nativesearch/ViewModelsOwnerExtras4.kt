/*
 * Chooses the CreationExtras for a ViewModel whose store owner is resolved lazily.
 */
package com.eldalix.app.android.nativesearch

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelsOwnerExtras4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    /**
     * A producer that was given always wins; otherwise the owner is resolved and asked for its
     * default extras.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                // Owners that lack HasDefaultViewModelProviderFactory have no default extras, so
                // they get CreationExtras.Empty.
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
}
