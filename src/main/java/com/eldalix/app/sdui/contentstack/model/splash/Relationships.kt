/*
 * Serializable holder for one optional asset of type Data, null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.splash

import kotlinx.serialization.Serializable

@Serializable
data class Relationships(
    val asset: Data? = null
)
