package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Supplies the hosting activity's default view model factory. */
class ActivityFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		// Looked up on each call; throws IllegalStateException when the fragment has no activity.
		return fragment.requireActivity().defaultViewModelProviderFactory
	}
}
