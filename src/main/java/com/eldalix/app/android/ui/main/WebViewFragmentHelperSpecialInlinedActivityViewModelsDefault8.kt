package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies CreationExtras for an activity-scoped ViewModel. The optional producer is consulted
 * first; no producer, or a null from it, selects the activity's default creation extras.
 */
class WebViewFragmentHelperSpecialInlinedActivityViewModelsDefault8(private val extrasProducer: Function0<CreationExtras?>?,
                                                                    private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Runs on each invoke and needs an attached fragment for requireActivity.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
