/*
 * Carries five nullable properties, each of which callers must null-check.
 */
package com.eldalix.app.android.ui.digitalmembership.model

data class Context(
    val messageName: String?,

    val sendingApplication: String?,

    val statusMessage: StatusMessage?,

    val timestamp: Timestamp?,

    val trackingId: String?
)
