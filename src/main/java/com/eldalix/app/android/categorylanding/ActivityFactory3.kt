/*
 * Returns the host activity's default ViewModel factory on each call; requireActivity throws if no
 * activity is attached.
 */
package com.eldalix.app.android.categorylanding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

public class ActivityFactory3(private val fragment: Fragment) : Function0<Factory> {
  public override fun invoke(): Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
