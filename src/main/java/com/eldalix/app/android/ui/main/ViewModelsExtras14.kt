/*
 * Resolves CreationExtras in three steps: the explicit producer, then the lazy owner's default
 * extras if the owner implements HasDefaultViewModelProviderFactory, and finally
 * CreationExtras.Empty.
 */
package com.eldalix.app.android.ui.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelsExtras14(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading ownerDelegate.value forces the Lazy. The return inside let exits invoke at once,
        // so Empty is reached only when the owner fails the safe cast.
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.let { owner ->
            return owner.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
