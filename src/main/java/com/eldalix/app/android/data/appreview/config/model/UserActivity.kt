/*
 * Gson-mapped points value and delay in seconds for one UserActivityType.
 */
package com.eldalix.app.android.data.appreview.config.model

import com.google.gson.annotations.SerializedName

data class UserActivity(
    @SerializedName("delaySeconds") val delaySeconds: Int,
    @SerializedName("points") val points: Int,
    @SerializedName("type") val type: UserActivityType
)
