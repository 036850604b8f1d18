/*
 * Gson reads the JSON keys new_users and existing_users into these two nullable lists.
 */
package com.eldalix.app.android.data.featurehighlights.model

import com.google.gson.annotations.SerializedName

data class FeatureHighlightsFlowsDto(
    @SerializedName("new_users")
    val newUsers: List<String>?,
    @SerializedName("existing_users")
    val existingUsers: List<String>?,
)
