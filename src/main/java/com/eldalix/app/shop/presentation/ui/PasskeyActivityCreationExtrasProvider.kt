/*
 * Provides CreationExtras for an activity-scoped view model. A non-null result from the optional
 * producer is used, and the host activity's default extras otherwise.
 */
package com.eldalix.app.shop.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class PasskeyActivityCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment
) :
    Function0<CreationExtras> {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        val producer = this.extrasProducer
        if (producer != null) {
            // A null from the producer is treated like having no producer at all.
            val extras = producer.invoke() as CreationExtras?
            if (extras != null) return extras
        }

        // requireActivity throws if the fragment is not attached when extras are requested.
        return this.fragment.requireActivity().defaultViewModelCreationExtras
    }
}
