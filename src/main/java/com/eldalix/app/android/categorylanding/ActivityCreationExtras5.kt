/*
 * Supplies ViewModel creation extras on demand: the producer's result when a producer is given,
 * otherwise the host activity's default extras, which requires an attached activity.
 */
package com.eldalix.app.android.categorylanding

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityCreationExtras5(
  private val extrasProducer: (() -> CreationExtras)?,
  private val fragment: Fragment,
) : Function0<CreationExtras> {
  public override fun invoke(): CreationExtras {
    val extrasProducer: (() -> CreationExtras)? = this.extrasProducer
    return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
  }
}
