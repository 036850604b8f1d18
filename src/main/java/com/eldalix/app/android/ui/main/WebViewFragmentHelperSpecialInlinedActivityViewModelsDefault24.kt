package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Hands back the activity's defaultViewModelProviderFactory, looked up anew per call;
 * requireActivity throws if the fragment is not attached.
 */
class WebViewFragmentHelperSpecialInlinedActivityViewModelsDefault24(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
