/*
 * Zero-argument function that hands back the fragment it was constructed with on each invocation.
 */
package com.eldalix.app.android.ui.inbox

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentSource(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
