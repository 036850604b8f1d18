/*
 * Chooses the factory for a view model with a lazily resolved store owner: the owner's default
 * factory when it implements HasDefaultViewModelProviderFactory, else the fragment's own default
 * factory.
 */
package com.eldalix.app.android.productlisting

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<Factory>(0), Function0<Factory> {

    override fun invoke(): Factory {
        val lazy: Lazy<ViewModelStoreOwner> = this.ownerDelegate
        // Accessing value triggers owner resolution at this point, on the first factory request,
        // not at construction.
        val owner = lazy.value
        var hasDefaultVMProviderFactory: HasDefaultViewModelProviderFactory? = null
        if (owner is HasDefaultViewModelProviderFactory) hasDefaultVMProviderFactory =
            owner
        if (hasDefaultVMProviderFactory != null) {
            val defaultViewModelProviderFactory: Factory = hasDefaultVMProviderFactory.
            defaultViewModelProviderFactory
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory
            }
        }
        // Fallback for owners without a default factory, for example one that only implements
        // ViewModelStoreOwner.
        val fragment: Fragment = this.fragment
        return fragment.defaultViewModelProviderFactory
    }
}
