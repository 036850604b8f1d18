/*
 * Returns the hosting activity's default ViewModel factory, looked up anew on each invocation.
 */
package com.eldalix.app.android.nativehome

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelProviderFactory12(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Throws if called before the fragment is attached.
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
