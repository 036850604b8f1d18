package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Gives the activity's ViewModelStore at call time, scoping ViewModels to the activity; throws via
 * requireActivity if detached.
 */
class WebViewFragmentHelperSpecialInlinedActivityViewModelsDefault7(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
