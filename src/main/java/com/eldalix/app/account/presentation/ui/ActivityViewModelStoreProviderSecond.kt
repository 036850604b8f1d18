package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Helper property to provide activity view model store
 */
private val Fragment.activityViewModelStoreProviderSecond: () -> ViewModelStore
    get() = { requireActivity().viewModelStore }
