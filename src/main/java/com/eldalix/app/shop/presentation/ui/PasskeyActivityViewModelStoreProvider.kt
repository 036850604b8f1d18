/*
 * Returns the host activity's ViewModelStore, making the view model shared across that activity's
 * fragments.
 */
package com.eldalix.app.shop.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class PasskeyActivityViewModelStoreProvider(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        // requireActivity throws when no activity is attached.
        val store = this.fragment.requireActivity().viewModelStore
        return store
    }
}
