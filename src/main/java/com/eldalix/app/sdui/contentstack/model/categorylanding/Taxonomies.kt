/*
 * Pairs a taxonomy uid with a term uid, read from snake_case JSON keys; either is null when
 * absent.
 */
package com.eldalix.app.sdui.contentstack.model.categorylanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Taxonomies(
    @SerialName("taxonomy_uid") var taxonomyUid: String? = null,
    @SerialName("term_uid") var termUid: String? = null
)
