/*
 * Holds three optional email encryption values from JSON; mutable fields default to null when keys
 * are missing.
 */
package com.eldalix.app.auth.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailEncryptionKeys(
    @SerialName("email_salt_key") var emailSaltKey: String? = null,
    @SerialName("email_ivdata_key") var emailIvdataKey: String? = null,
    @SerialName("email_encrypt_key") var emailEncryptKey: String? = null
)
