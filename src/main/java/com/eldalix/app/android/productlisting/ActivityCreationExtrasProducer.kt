/*
 * Produces the CreationExtras for an activity-scoped view model, preferring extras from the
 * optional producer and falling back to the host activity's defaults.
 */
package com.eldalix.app.android.productlisting

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class ActivityCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val extrasProducer: Function0<CreationExtras?>? = this.extrasProducer
        if (extrasProducer != null) {
            val invoke: CreationExtras? = extrasProducer.invoke()
            if (invoke != null) {
                return invoke
            }
        }
        // Reached when the producer is absent or returns null; requireActivity throws if the
        // fragment is not attached yet.
        val fragment: Fragment = this.fragment
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
