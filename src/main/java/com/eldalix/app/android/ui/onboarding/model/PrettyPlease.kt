/*
 * Declares what every PrettyPlease screen carries: a permission, drawable and string resource ids,
 * and a listener. Because the class is sealed, its subtypes are fixed at compile time, so a when
 * over them can be exhaustive.
 */
package com.eldalix.app.android.ui.onboarding.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.eldalix.app.android.util.permission.Permission

sealed class PrettyPlease {
    abstract val permission: Permission
    @get:DrawableRes
    abstract val imageRes: Int
    @get:StringRes
    abstract val title: Int
    @get:StringRes
    abstract val iconDescription: Int
    @get:StringRes
    abstract val description: Int
    @get:StringRes
    abstract val nextButtonText: Int
    abstract var prettyPleaseListener: PrettyPleaseListener?
}
