/*
 * Text to display: fallback, optional translation id, optional remote-cache key.
 */
package com.eldalix.app.translation.localizedstrings

data class RemoteText(
    val default: String,
    val translationId: String? = null,
    val contentstackRemoteText: ContentstackRemoteText? = null
)
