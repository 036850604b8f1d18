/*
 * Returns the host activity's ViewModelStore, so view models fetched through it are shared with
 * the activity; the fragment must be attached when invoked.
 */
package com.eldalix.app.android.productlisting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class ActivityViewModelStoreProducer(
    private val fragment: Fragment,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
