package com.eldalix.app.common.configuration

import kotlinx.serialization.Serializable

/**
 * Infobip switches a region; each region is read for its enabled flag, absent keys decode to null.
 */
@Serializable
data class Infobip(
    val us: Us? = null,
    val ca: Ca? = null,
    val pr: Pr? = null,
)
