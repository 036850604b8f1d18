package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Helper function to provide creation extras with fallback to activity
 */
private fun Fragment.activityCreationExtrasProvider(
    extrasProducer: (() -> CreationExtras)?
): () -> CreationExtras {
    return {
        // The activity's default extras are used only when no producer is given, and the activity
        // must be attached then.
        extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
    }
}
