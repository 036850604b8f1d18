/*
 * Wraps an optional asset of type Data; its null default lets the key be missing when decoding.
 */
package com.eldalix.app.sdui.contentstack.model

import com.eldalix.app.sdui.contentstack.model.splash.Data
import kotlinx.serialization.Serializable

@Serializable
data class Relationships(
    val asset: Data? = null,
)
