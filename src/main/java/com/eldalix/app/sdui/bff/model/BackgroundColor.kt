/*
 * Serializable background colour holding an optional hex string, which decodes as null when the
 * field is absent.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundColor(val hex: String? = null)
