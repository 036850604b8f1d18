/*
 * Yields creation extras for a ViewModel: the caller's producer result if non-null, else the host
 * activity's defaults.
 */
package com.eldalix.app.android.productlisting

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.functions.Function0

internal class ActivityExtras5(
  private val extrasProducer: Function0<CreationExtras?>?,
  private val fragment: Fragment,
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val extras = extrasProducer?.invoke()
    // Throws while the fragment has no activity, since requireActivity is used.
    return extras ?: fragment.requireActivity().defaultViewModelCreationExtras
  }
}
