package com.eldalix.app.nativecategorylanding

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the [CreationExtras] from [extrasProducer] if it yields any, otherwise the
 * default creation extras of this [Fragment]'s Activity.
 */
public fun Fragment.activityViewModelCreationExtras(
    extrasProducer: (() -> CreationExtras?)? = null
): CreationExtras = extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
