/*
 * Gson-mapped ask location with a type string and a URL, both defaulting to empty.
 */
package com.eldalix.app.android.data.appreview.prompts

import com.google.gson.annotations.SerializedName

internal data class AskLocationDto(
    @SerializedName("type") val type: String = "",
    @SerializedName("url") val url: String = "",
)
