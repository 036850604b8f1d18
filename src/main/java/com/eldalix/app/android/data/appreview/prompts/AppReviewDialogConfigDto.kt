/*
 * Gson-mapped dialog content with an optional body, a list of buttons and a title.
 */
package com.eldalix.app.android.data.appreview.prompts

import com.google.gson.annotations.SerializedName

internal data class AppReviewDialogConfigDto(
    @SerializedName("body") val body: String? = null,
    @SerializedName("buttons") val buttons: List<AppReviewPromptButtonDto> = emptyList(),
    @SerializedName("title") val title: String = "",
)
