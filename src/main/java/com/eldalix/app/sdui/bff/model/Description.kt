package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.Serializable

/**
 * Description texts
 */
@Serializable
data class Description(
    val marketingStatement: String? = null,
    val promotionalStatement: String? = null,
    val shortDescription: String? = null,
    val auxDescription2: String? = null,
    val marketingContent: String? = null
)
