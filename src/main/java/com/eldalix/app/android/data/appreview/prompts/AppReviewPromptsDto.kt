/*
 * Gson-mapped root whose prompts_config object is null when the key is absent.
 */
package com.eldalix.app.android.data.appreview.prompts

import com.google.gson.annotations.SerializedName

internal data class AppReviewPromptsDto(
    @SerializedName("prompts_config") val promptsConfig: AppReviewPromptsConfigDto?,
)
