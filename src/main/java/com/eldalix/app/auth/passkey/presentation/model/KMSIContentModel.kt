/*
 * Immutable bundle of display strings, an Int image value and two flags, with separate
 * accessibility texts for expanded and collapsed states.
 */
package com.eldalix.app.auth.passkey.presentation.model

data class KMSIContentModel(
    val keepMeSignedIn: String,
    val content: String,
    val info: String,
    val imageVector: Int,
    val displayKmsi: Boolean,
    val kmsiCheckboxDefaultState: Boolean,
    val accessibilityExpanded: String,
    val accessibilityCollapsed: String,
)
