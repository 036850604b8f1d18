package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** Supplies the hosting activity's [ViewModelStore] for activity-scoped view models. */
class ActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore {
		// requireActivity throws if the fragment is not attached, so call this only after
		// attachment.
		return fragment.requireActivity().viewModelStore
	}
}
