/*
 * Returns the CreationExtras used when a ViewModel is created, computing them again each time it
 * is invoked.
 */
package com.eldalix.app.android.ui.inbox

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class CreationExtrasSource(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Order of choice: the producer's result if a producer was given, then the default extras
        // of an owner implementing HasDefaultViewModelProviderFactory, then CreationExtras.Empty
        // as the fallback.
        return this.extrasProducer?.invoke()
            ?: if (this.ownerLazy.value as? HasDefaultViewModelProviderFactory != null)
                (this.ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            else
                CreationExtras.Empty
    }
}
