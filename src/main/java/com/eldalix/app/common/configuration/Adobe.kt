/*
 * Serializable holder of three nested configs; none has a default, so decoding needs all three
 * fields.
 */
package com.eldalix.app.common.configuration

import kotlinx.serialization.Serializable

@Serializable
data class Adobe(
    val us: Us,
    val ca: Ca,
    val pr: Pr
)
