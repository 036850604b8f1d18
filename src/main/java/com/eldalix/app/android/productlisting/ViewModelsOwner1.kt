/*
 * Hands back the captured fragment on every call, unchanged.
 */
package com.eldalix.app.android.productlisting

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

internal class ViewModelsOwner1(
  private val fragment: Fragment,
) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
