/*
 * Holds one optional string per viewport size, decoded from snake_case keys; any absent key leaves
 * its property null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields are var, so they can be reassigned after decoding.
 */
@Serializable
data class DynamicRowConfig(

    @SerialName("extra_large_viewport")
    var extraLargeViewport: String? = null,

    @SerialName("large_viewport")
    var largeViewport: String? = null,

    @SerialName("medium_viewport")
    var mediumViewport: String? = null,

    @SerialName("small_viewport")
    var smallViewport: String? = null
)
