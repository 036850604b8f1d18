/*
 * Supplies CreationExtras for view model creation, using the given producer first and otherwise
 * the host activity's default extras.
 */
package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer8(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        // Extras is null only when no producer was passed in.
        val extras = extrasProducer?.invoke()
        if (extras != null) return extras
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
