/*
 * Produces the creation extras for building a ViewModel, choosing in order a caller-supplied
 * producer, the owner's default extras, or an empty set.
 */
package com.eldalix.app.android.ui.main

class ViewModelsExtrasProviderB(
    private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras)?,
    private val ownerDelegate: Lazy<androidx.lifecycle.ViewModelStoreOwner>
) : () -> androidx.lifecycle.viewmodel.CreationExtras {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        // Explicit extras win; otherwise use the owner's defaults, or empty extras.
        extrasProducer?.invoke()?.let { return it }
        // The lazy owner is resolved only when no producer was given or it returned null, so
        // explicit extras never force owner creation.
        val owner = ownerDelegate.value
        // Owners without default extras, such as a bare ViewModelStoreOwner, get
        // CreationExtras.Empty.
        return if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            androidx.lifecycle.viewmodel.CreationExtras.Empty
        }
    }
}
