/*
 * A Function0 that always returns the same fragment instance passed to its constructor.
 */
package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelsFragment11(
    private val fragment: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
