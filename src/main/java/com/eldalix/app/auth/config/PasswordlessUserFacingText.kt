/*
 * Holds passkey banner and reminder durations plus about-passkey entries, decoded from snake_case
 * JSON keys.
 */
package com.eldalix.app.auth.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode as null instead of failing.
 */
@Serializable
data class PasswordlessUserFacingText (
    @SerialName("passkey_banner_duration")
    var passkeyBannerDuration: Int? = null,

    @SerialName("passkey_reminder_duration")
    var passkeyReminderDuration: Int? = null,

    @SerialName("passkey_reminder_extended_duration")
    var passkeyReminderExtendedDuration: Int? = null,

    @SerialName("about_passkey")
    var aboutPasskey: List<AboutPasskey>? = null
)
