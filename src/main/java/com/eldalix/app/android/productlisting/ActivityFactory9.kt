/*
 * Supplies the activity-level default ViewModel factory for this fragment's host.
 */
package com.eldalix.app.android.productlisting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0

internal class ActivityFactory9(
  private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
  /**
   * requireActivity throws before attach, so invoke only once the fragment is attached.
   */
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
