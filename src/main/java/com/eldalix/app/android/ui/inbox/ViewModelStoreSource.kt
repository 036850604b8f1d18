/*
 * Returns the ViewModelStore that belongs to the lazily resolved owner.
 */
package com.eldalix.app.android.ui.inbox

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreSource(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Accessing ownerLazy.value triggers the owner's resolution if it has not happened yet,
        // then reads that owner's store.
        return this.ownerLazy.value.viewModelStore
    }
}
