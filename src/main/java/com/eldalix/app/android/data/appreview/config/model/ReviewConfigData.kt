/*
 * Gson-mapped shape of the review configuration, holding a list of per-activity rules and a nested
 * set of target-user flags.
 */
package com.eldalix.app.android.data.appreview.config.model

import com.google.gson.annotations.SerializedName

/**
 * Some names differ from their JSON keys: askDelay fills askDelaySeconds and usePreAlert fills
 * isPreAlertEnabled, so the SerializedName values fix the wire format.
 */
data class ReviewConfigData(
    @SerializedName("activities") val activities: List<UserActivity>,
    @SerializedName("askAgainDays") val askAgainDays: Long,
    @SerializedName("askDelay") val askDelaySeconds: Long,
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("pointsRequired") val pointsRequired: Int,
    @SerializedName("targetUsers") val targetUsers: TargetUsers,
    @SerializedName("usePreAlert") val isPreAlertEnabled: Boolean,
    @SerializedName("purchaseEventUrlPath") val purchaseEventUrlPath: String
)
