/*
 * Gson model of one quick action group, pairing a type string with the item list read from the
 * items key.
 */
package com.eldalix.app.android.data.quickactionbar.model

import com.google.gson.annotations.SerializedName

data class QuickActionDto(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("items")
    val quickActionItemDtoList: List<QuickActionItemDto>
)
