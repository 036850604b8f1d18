/*
 * Pairs a nullable status context with a mutable, nullable missing-field description.
 */
package com.eldalix.app.android.ui.digitalmembership.model

data class DigitalCardErrorDTO(
    val context: ContextStatus?,
    var missingFieldDescription: String?
)
