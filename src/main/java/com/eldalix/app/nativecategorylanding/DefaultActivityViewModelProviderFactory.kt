package com.eldalix.app.nativecategorylanding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the default [ViewModelProvider.Factory] for the Activity associated with this [Fragment].
 */
public val Fragment.defaultActivityViewModelProviderFactory: ViewModelProvider.Factory
    get() = requireActivity().defaultViewModelProviderFactory
