/*
 * Gson-mapped dialog button that pairs a label with an action, falling back to CANCEL.
 */
package com.eldalix.app.android.data.appreview.prompts

import com.google.gson.annotations.SerializedName

internal data class AppReviewPromptButtonDto(
    @SerializedName("action") val action: AppReviewPromptActionDto = AppReviewPromptActionDto.CANCEL,
    @SerializedName("text") val text: String = "",
)
