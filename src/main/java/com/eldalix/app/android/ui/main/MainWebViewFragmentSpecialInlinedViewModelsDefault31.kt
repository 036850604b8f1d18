/*
 * Gives back the stored fragment on each invoke, letting the fragment itself stand as the owner.
 */
package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class MainWebViewFragmentSpecialInlinedViewModelsDefault31(
  private val fragment: Fragment,
) : Lambda<Fragment>(0), () -> Fragment {
  override fun invoke(): Fragment = this.fragment
}
