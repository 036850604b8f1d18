package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies CreationExtras for a ViewModel scoped to the activity, preferring the optional producer
 * and falling back to the activity's defaults when it is absent or returns null.
 */
class WebViewFragmentHelperSpecialInlinedActivityViewModelsDefault20(private val extrasProducer: Function0<CreationExtras?>?,
                                                                     private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // requireActivity throws if the fragment is not attached when this runs.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
