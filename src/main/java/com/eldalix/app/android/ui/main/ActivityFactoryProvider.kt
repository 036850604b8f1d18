/*
 * Supplies the default ViewModel factory of the activity that hosts the given fragment, looked up
 * on each invocation.
 */
package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment

class ActivityFactoryProvider(
    private val fragment: Fragment
) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    /**
     * requireActivity throws if the fragment is not attached to an activity at call time.
     */
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
