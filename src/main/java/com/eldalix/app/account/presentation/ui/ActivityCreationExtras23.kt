/*
 * Supplies view model creation extras from an optional producer, or else from the host activity.
 */
package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras23(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * The producer runs on every call; requireActivity throws when the fragment is unattached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
