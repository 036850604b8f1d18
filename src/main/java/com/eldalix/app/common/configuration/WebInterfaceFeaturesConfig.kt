package com.eldalix.app.common.configuration

import kotlinx.serialization.Serializable

/**
 * An absent "features" key deserializes to null instead of failing.
 */
@Serializable
data class WebInterfaceFeaturesConfig(
    val features: Features? = null,
)
