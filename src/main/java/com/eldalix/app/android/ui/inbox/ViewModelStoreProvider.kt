/*
 * Supplies the ViewModelStore of an owner that is looked up lazily.
 */
package com.eldalix.app.android.ui.inbox

import androidx.lifecycle.ViewModelStore
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The owner is resolved through the lazy on the first call, and its viewModelStore
        // property is read again on every call.
        return ownerLazy.value.viewModelStore
    }
}
