/*
 * Yields ViewModel creation extras: the producer's result when one is given, else the host
 * activity's default extras.
 */
package com.eldalix.app.android.nativehome

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtras11(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // requireActivity throws if the fragment is not attached to an activity.
        return this.extrasProducer?.invoke()
            ?: this.fragment.requireActivity().defaultViewModelCreationExtras
    }
}
