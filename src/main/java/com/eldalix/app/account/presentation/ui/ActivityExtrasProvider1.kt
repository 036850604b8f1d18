package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** Uses the given extras when available, otherwise the hosting activity's default creation extras. */
class ActivityExtrasProvider(
	private val extrasProducer: (() -> CreationExtras?)?,
	private val fragment: Fragment
) : () -> CreationExtras {
	override fun invoke(): CreationExtras {
		// A producer that returns null falls back to the activity's defaults, the same as having
		// no producer.
		return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
	}
}
