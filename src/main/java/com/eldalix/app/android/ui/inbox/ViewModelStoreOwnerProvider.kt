/*
 * Turns an untyped producer into a typed owner supplier, calling the producer again on every
 * invoke.
 */
package com.eldalix.app.android.ui.inbox

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerProvider(
    private val ownerProducer: Function0<*>
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // A null result or one that is not a ViewModelStoreOwner throws at this cast.
        return this.ownerProducer.invoke() as ViewModelStoreOwner
    }
}
