/*
 * Returns the hosting activity's ViewModelStore, so ViewModels looked up through it are scoped to
 * the activity and shared with its other fragments.
 */
package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class WebViewFragmentHelperSpecialInlinedActivityViewModelsDefault13(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
