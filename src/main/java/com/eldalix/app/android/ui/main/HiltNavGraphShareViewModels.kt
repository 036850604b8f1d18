package com.eldalix.app.android.ui.main

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

/**
 * A view model shared by the screens of the navigation graph [navGraphId]: scoped to the graph's
 * back stack entry when this fragment is shown through a NavController that holds that graph, and
 * to the activity otherwise (the main screen adds its fragments without a NavController), so the
 * fragments of the main screen still share one instance.
 */
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphShareViewModels(@IdRes navGraphId: Int): Lazy<VM> =
    lazy(LazyThreadSafetyMode.NONE) {
        val entry = runCatching { findNavController().getBackStackEntry(navGraphId) }.getOrNull()
        if (entry != null) {
            ViewModelProvider(entry, HiltViewModelFactory(requireActivity(), entry))[VM::class.java]
        } else {
            ViewModelProvider(requireActivity())[VM::class.java]
        }
    }
