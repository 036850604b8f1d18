/*
 * Pairs nullable StatusMessage and trackingId, a subset of Context's properties.
 */
package com.eldalix.app.android.ui.digitalmembership.model

data class ContextStatus(
    val statusMessage: StatusMessage?,

    val trackingId: String?
)
