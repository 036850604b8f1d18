/*
 * Gson-parsed bullet whose nullable text and bulletImage are read from the same-named JSON keys.
 */
package com.eldalix.app.android.data.featurehighlights.model

import com.google.gson.annotations.SerializedName

data class FeatureHighlightsBulletDto(
    @SerializedName("text")
    val text: String?,
    @SerializedName("bulletImage")
    val bulletImage: String?
)
