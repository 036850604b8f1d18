/*
 * Holds one permission-request page: the permission string, a drawable, title, body, button label
 * and whether to offer a not-now link.
 */
package com.eldalix.app.android.ui.beacon.debug

import androidx.annotation.DrawableRes

data class BeaconPermissionDataHolder(
    val name: String,
    val permission: String,
    @DrawableRes val image: Int,
    val title: String,
    val body: String,
    val buttonTitle: String,
    val showNotNow: Boolean,
)
