/*
 * Gson model for a titled group of menu items. The description and clientSortEnabled fields may be
 * null when the JSON leaves them out.
 */
package com.eldalix.app.android.data.moremenu.dto

import com.google.gson.annotations.SerializedName

data class MoreMenuSubsectionDto(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("clientSortEnabled") val clientSortEnabled: Boolean?,
    @SerializedName("items") val items: List<MoreMenuItemDto>,
)
