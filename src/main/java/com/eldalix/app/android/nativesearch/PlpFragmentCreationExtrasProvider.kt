package com.eldalix.app.android.nativesearch

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

/**
 * Extras producer that mirrors the delegated `viewModels()` behavior. It prefers explicitly
 * provided extras, falls back to the owner's default creation extras, and finally provides
 * [CreationExtras.Empty].
 */
internal class PlpFragmentCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A missing producer and a producer that returns null both fall through to the owner's
        // extras.
        val explicitExtras = extrasProducer?.invoke()
        val ownerExtras = if (explicitExtras == null) {
            // The owner is resolved only when no explicit extras exist.
            ownerDelegate.value.let { owner ->
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    // Owners without default extras get Empty, so the result is never null.
                    CreationExtras.Empty
                }
            }
        } else {
            explicitExtras
        }

        return ownerExtras
    }
}
