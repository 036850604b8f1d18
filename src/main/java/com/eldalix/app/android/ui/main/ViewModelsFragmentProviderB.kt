/*
 * Returns the fragment it was built with, unchanged, on every invocation.
 */
package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment

class ViewModelsFragmentProviderB(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
