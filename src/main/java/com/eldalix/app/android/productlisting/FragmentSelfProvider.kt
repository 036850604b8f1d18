/*
 * Hands back the fragment captured at construction, giving callers a deferred source that always
 * yields that fragment.
 */
package com.eldalix.app.android.productlisting

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class FragmentSelfProvider(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
