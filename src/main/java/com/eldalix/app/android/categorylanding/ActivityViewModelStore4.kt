/*
 * Yields the host activity's ViewModelStore on each call; requireActivity throws when no activity
 * is attached.
 */
package com.eldalix.app.android.categorylanding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ActivityViewModelStore4(private val fragment: Fragment) : Function0<ViewModelStore> {
  public override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
