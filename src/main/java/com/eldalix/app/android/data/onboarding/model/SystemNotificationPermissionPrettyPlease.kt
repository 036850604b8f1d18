package com.eldalix.app.android.data.onboarding.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.eldalix.app.android.util.permission.Permission

/** Model representing a view for System notification permission. */
data class SystemNotificationPermissionPrettyPlease(
    override val permission: Permission,
    @get:DrawableRes override val imageRes: Int,
    @get:StringRes override val title: Int,
    @get:StringRes override val iconDescription: Int,
    @get:StringRes override val description: Int,
    @get:StringRes override val nextButtonText: Int,
    override var prettyPleaseListener: PrettyPleaseListener? = null
) : PrettyPlease()
