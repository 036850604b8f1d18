/*
 * Serializable record of an id, algorithm, public key and UTC creation and expiry times, all kept
 * as unparsed optional strings that default to null.
 */
package com.eldalix.app.dmc.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class EncryptionResponse(
    val id: String? = null,
    val algorithm: String? = null,
    val publicKey: String? = null,
    val createdDateTimeUtc: String? = null,
    val expiredDateTimeUtc: String? = null,
)
