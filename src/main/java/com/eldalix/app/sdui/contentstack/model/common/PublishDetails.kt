/*
 * Serializable holder for four optional publish strings, each defaulting to null when the field is
 * missing from the input.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class PublishDetails(
    var environment: String? = null,
    var locale: String? = null,
    var time: String? = null,
    var user: String? = null
)
