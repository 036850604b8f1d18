/*
 * Looks up the host activity's default ViewModel factory again every time it is invoked.
 */
package com.eldalix.app.android.nativehome

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelProviderFactory3(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Requires an attached fragment, or requireActivity throws.
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
