/*
 * Gson fills each nullable field from its JSON key, with bullets as nested DTOs; a missing key
 * leaves that field null, so callers must handle null everywhere.
 */
package com.eldalix.app.android.data.featurehighlights.model

import com.google.gson.annotations.SerializedName

data class FeatureHighlightsItemDto(
    @SerializedName("title")
    val title: String?,
    @SerializedName("detail")
    val detail: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("bulletImage")
    val bulletImage: String?,
    @SerializedName("bulletColor")
    val bulletColor: String?,
    @SerializedName("buttonSkipVisible")
    val buttonSkipVisible: Boolean?,
    @SerializedName("bullets")
    val bullets: List<FeatureHighlightsBulletDto>?,
)
