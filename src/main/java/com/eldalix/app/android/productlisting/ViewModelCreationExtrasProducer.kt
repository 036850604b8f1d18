/*
 * Produces CreationExtras for a view model whose store owner is resolved lazily. A non-null result
 * from the optional producer is used first; otherwise the owner's default extras, and
 * CreationExtras.Empty when the owner offers no defaults.
 */
package com.eldalix.app.android.productlisting

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class ViewModelCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val extrasProducer: Function0<CreationExtras?>? = this.extrasProducer
        if (extrasProducer != null) {
            val invoke: CreationExtras? = extrasProducer.invoke()
            if (invoke != null) {
                return invoke
            }
        }
        val lazy: Lazy<ViewModelStoreOwner> = this.ownerDelegate
        // Reading value resolves the owner on first use here rather than when this producer is
        // constructed.
        val owner = lazy.value
        val hasDefaultVMProviderFactory: HasDefaultViewModelProviderFactory? =
            if (owner is HasDefaultViewModelProviderFactory) owner else null
        val defaultCreationExtras: CreationExtras? = hasDefaultVMProviderFactory
            ?.defaultViewModelCreationExtras
        // For example, a plain ViewModelStoreOwner that does not implement
        // HasDefaultViewModelProviderFactory yields Empty.
        return defaultCreationExtras ?: CreationExtras.Empty
    }
}
