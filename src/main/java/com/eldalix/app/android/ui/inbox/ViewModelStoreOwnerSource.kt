/*
 * Calls the wrapped producer on each invoke and returns its result typed as a ViewModelStoreOwner.
 */
package com.eldalix.app.android.ui.inbox

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerSource(private val ownerProducer: Function0<*>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // The cast throws if the producer returns null or any non-owner object.
        return this.ownerProducer.invoke() as ViewModelStoreOwner
    }
}
