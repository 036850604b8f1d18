/*
 * Describes the rationale dialog's optional string resources, cancelability and click listener;
 * null fields fall back to default strings.
 */
package com.eldalix.app.android.util.permission

import androidx.annotation.StringRes

data class PermissionRationale(
    val permissionTag: String? = null,
    @StringRes val title: Int? = null,
    @StringRes val message: Int? = null,
    @StringRes val positiveButtonText: Int? = null,
    @StringRes val negativeButtonText: Int? = null,
    val cancelable: Boolean = false,
    var buttonClickListener: PermissionRationaleButtonClickListener? = null
)
