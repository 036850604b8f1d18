/*
 * Serializable holder for three optional Adobe feature switches, each null until a value is
 * supplied.
 */
package com.eldalix.app.common.analytics

import kotlinx.serialization.Serializable

@Serializable
data class AdobeAnalyticsRemoteConfigFlags(
    var isEdgeEventEnabled: Boolean? = null,
    var phase2: Boolean? = null,
    var phase3: Boolean? = null
)
