/*
 * Returns creation extras from the caller's producer, or the host activity's default extras when
 * the producer is null.
 */
package com.eldalix.app.android.nativecategorylanding

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) :
    () -> CreationExtras {
    /**
     * The activity fallback calls requireActivity, which throws when the fragment is detached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity()
        .defaultViewModelCreationExtras
}
