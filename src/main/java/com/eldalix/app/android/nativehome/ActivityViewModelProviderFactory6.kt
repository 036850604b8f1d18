/*
 * Gives back the activity's default ViewModel factory for this fragment, looked up again on each
 * call.
 */
package com.eldalix.app.android.nativehome

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelProviderFactory6(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Fails with an exception when the fragment has no activity.
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
