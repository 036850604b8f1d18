/*
 * Serializable holder for an optional uid, which is null when the key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MetadataX(@SerialName("uid") val uid: String? = null)
