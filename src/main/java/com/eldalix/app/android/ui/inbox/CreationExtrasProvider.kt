/*
 * Supplies the CreationExtras for building a ViewModel, working them out again on every call
 * instead of caching them.
 */
package com.eldalix.app.android.ui.inbox

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // An explicit producer takes priority. Without one, the owner's default extras are used
        // when it supports default factories, and CreationExtras.Empty otherwise. Reading
        // ownerLazy.value here forces the owner to be resolved.
        return this.extrasProducer?.invoke()
            ?: if (this.ownerLazy.value as? HasDefaultViewModelProviderFactory != null)
                (this.ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            else
                CreationExtras.Empty
    }
}
