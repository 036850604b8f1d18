/*
 * Returns CreationExtras for a view model, preferring extrasProducer and otherwise using the
 * defaults of the fragment's host activity.
 */
package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelsExtras8(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The elvis operator falls back only on a null producer; the activity lookup throws
        // IllegalStateException if the fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
