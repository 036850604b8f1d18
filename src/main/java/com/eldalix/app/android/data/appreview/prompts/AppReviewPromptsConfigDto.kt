/*
 * Gson-mapped review-prompt settings: ask locations plus optional pre-alert and pre-opinion
 * dialogs.
 */
package com.eldalix.app.android.data.appreview.prompts

import com.google.gson.annotations.SerializedName

internal data class AppReviewPromptsConfigDto(
    @SerializedName("askLocations") val askLocations: List<AskLocationDto> = emptyList(),
    @SerializedName("pre_alert") val preAlert: AppReviewDialogConfigDto? = null,
    @SerializedName("pre_Opinion") val preOpinion: AppReviewDialogConfigDto? = null,
)
