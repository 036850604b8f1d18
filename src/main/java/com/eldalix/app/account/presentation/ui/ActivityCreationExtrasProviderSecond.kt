package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Helper function to provide creation extras with fallback to activity
 */
private fun Fragment.activityCreationExtrasProviderSecond(
    extrasProducer: (() -> CreationExtras)?
): () -> CreationExtras {
    return {
        // The fallback applies only to a null producer, never to the extras it returns.
        extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
    }
}
