package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Builds CreationExtras for a ViewModel held by the activity. A non-null result from the optional
 * producer wins; otherwise the activity's default creation extras are used.
 */
class WebViewFragmentHelperSpecialInlinedActivityViewModelsDefault17(private val extrasProducer: Function0<CreationExtras?>?,
                                                                     private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Both the null producer and a null result reach the fallback, which throws if the
        // fragment is detached.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
