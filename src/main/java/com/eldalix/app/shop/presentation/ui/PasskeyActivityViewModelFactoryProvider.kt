/*
 * Gives the host activity's default factory, so the view model is created the same way the
 * activity would create it.
 */
package com.eldalix.app.shop.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class PasskeyActivityViewModelFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        // The factory is looked up on each call, which requires the fragment to be attached at
        // that time.
        val factory = this.fragment.requireActivity().defaultViewModelProviderFactory
        return factory
    }
}
