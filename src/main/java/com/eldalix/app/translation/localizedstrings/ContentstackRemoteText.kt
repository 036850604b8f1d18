/*
 * Base for keys that find a string in the two-level remote string cache.
 */
package com.eldalix.app.translation.localizedstrings

sealed class ContentstackRemoteText(
    open val stringKey: String = "",
    open val developmentKey: String = "",
)
