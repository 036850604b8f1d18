/*
 * Returns the wrapped fragment unchanged each time it is invoked.
 */
package com.eldalix.app.android.categorylanding

import androidx.fragment.app.Fragment

public class FragmentProvider1(private val fragment: Fragment) : Function0<Fragment> {
  public override fun invoke(): Fragment = fragment
}
