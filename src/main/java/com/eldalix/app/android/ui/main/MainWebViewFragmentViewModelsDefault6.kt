package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the fragment itself as the view model owner.
 */
public class MainWebViewFragmentViewModelsDefault6(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
  /**
   * Returns the same fragment instance that was passed in, on every call.
   */
  override fun invoke(): Fragment  = fragment
}
