/*
 * Returns a lambda that reads the host activity's default view model factory only when invoked.
 */
package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private fun Fragment.activityViewModelFactoryProvider(): () -> ViewModelProvider.Factory = {
    requireActivity().defaultViewModelProviderFactory
}
