/*
 * Gson-parsed content: the three button labels come from their named keys, and item is a nullable
 * map of keys to item DTOs.
 */
package com.eldalix.app.android.data.featurehighlights.model

import com.google.gson.annotations.SerializedName

data class FeatureHighlightsContentDto(
    @SerializedName("buttonNext")
    val buttonNext: String?,
    @SerializedName("buttonFinish")
    val buttonFinish: String?,
    @SerializedName("buttonSkip")
    val buttonSkip: String?,
    val item: Map<String, FeatureHighlightsItemDto>?
)
