package com.eldalix.app.android.data.onboarding.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.eldalix.app.android.util.permission.Permission

/** Model representing a view for In-App notification permission. */
data class AppNotificationPermissionPrettyPlease(
    override val permission: Permission,
    @get:DrawableRes override val imageRes: Int,
    @get:StringRes override val title: Int,
    @get:StringRes override val iconDescription: Int,
    @get:StringRes override val description: Int,
    @get:StringRes override val nextButtonText: Int,
    @get:StringRes val notAllowButtonText: Int,
    override var prettyPleaseListener: PrettyPleaseListener? = null
) : PrettyPlease()
