package com.eldalix.app.productdetaillanding

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** Default viewModelCreationExtras producer that returns the given extras or else the host activity's default ViewModelCreationExtras */
internal class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * A supplied producer always wins, and the activity's defaults are read only when it is null.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
