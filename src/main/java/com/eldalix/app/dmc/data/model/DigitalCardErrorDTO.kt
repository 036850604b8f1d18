/*
 * Carries an optional status context and a mutable description of a missing field.
 */
package com.eldalix.app.dmc.data.model

data class DigitalCardErrorDTO(
    val context: ContextStatus?,
    var missingFieldDescription: String?
)
