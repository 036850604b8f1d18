package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Helper function to provide the activity's default view model factory
 */
private fun Fragment.activityViewModelFactoryProviderSecond(): () -> ViewModelProvider.Factory = {
    requireActivity().defaultViewModelProviderFactory
}
