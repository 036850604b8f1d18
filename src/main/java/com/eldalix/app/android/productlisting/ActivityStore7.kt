/*
 * Hands out the activity's ViewModelStore on each call; requireActivity throws when the fragment
 * is detached.
 */
package com.eldalix.app.android.productlisting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0

internal class ActivityStore7(
  private val fragment: Fragment,
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
