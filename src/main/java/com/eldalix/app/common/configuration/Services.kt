/*
 * Serializable holder for the adobe and infobip settings; neither has a default, so decoded input
 * must supply both.
 */
package com.eldalix.app.common.configuration

import kotlinx.serialization.Serializable

@Serializable
data class Services(
    val adobe: Adobe,
    val infobip: Infobip,
)
