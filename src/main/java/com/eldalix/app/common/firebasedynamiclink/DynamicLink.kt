/*
 * Serializable pair of a key string and a route string.
 */
package com.eldalix.app.common.firebasedynamiclink

import kotlinx.serialization.Serializable

@Serializable
data class DynamicLink(val key: String, val route: String)
