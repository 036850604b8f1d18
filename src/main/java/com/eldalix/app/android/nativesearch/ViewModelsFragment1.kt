/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.eldalix.app.android.nativesearch

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ViewModelsFragment1(private val fragment: Fragment) :
    Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = fragment
}
