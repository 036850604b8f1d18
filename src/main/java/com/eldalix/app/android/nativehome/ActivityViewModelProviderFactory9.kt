/*
 * Fetches the hosting activity's default ViewModel factory fresh on every invoke.
 */
package com.eldalix.app.android.nativehome

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelProviderFactory9(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws on a detached fragment.
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
