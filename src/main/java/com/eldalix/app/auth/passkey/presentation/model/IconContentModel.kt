/*
 * Immutable pair of an Int image value and its content description string.
 */
package com.eldalix.app.auth.passkey.presentation.model

data class IconContentModel(
    val imageVector: Int,
    val contentDescription: String,
)
