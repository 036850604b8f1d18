/*
 * Gson model of one quick action item from remote config. Every field is nullable because Gson
 * leaves absent keys null, and the domain mapper later replaces those nulls with defaults.
 */
package com.eldalix.app.android.data.quickactionbar.model

import com.google.gson.annotations.SerializedName

data class QuickActionItemDto(
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("targetUrl")
    val targetUrl: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("feature")
    val feature: String?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("useNative")
    val useNative: Boolean?,
)
