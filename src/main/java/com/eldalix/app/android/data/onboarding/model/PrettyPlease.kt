/*
 * Common shape of the permission prompt screens: a permission, drawable and string resource IDs,
 * and a listener.
 */
package com.eldalix.app.android.data.onboarding.model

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
    /**
     * Mutable, so a listener can be attached or cleared after the model is built.
     */
    abstract var prettyPleaseListener: PrettyPleaseListener?
}
