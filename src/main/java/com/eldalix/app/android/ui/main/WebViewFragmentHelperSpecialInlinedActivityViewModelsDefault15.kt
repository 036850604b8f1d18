package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Gives the activity's default ViewModelProvider.Factory, read again on every call;
 * requireActivity throws IllegalStateException if the fragment is not attached.
 */
class WebViewFragmentHelperSpecialInlinedActivityViewModelsDefault15(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
