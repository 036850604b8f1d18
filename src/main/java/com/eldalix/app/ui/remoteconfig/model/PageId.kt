/*
 * Holds a page identifier decoded from remote config JSON; SearchCarousel has no default, so
 * decoding fails without that key.
 */
package com.eldalix.app.ui.remoteconfig.model

import kotlinx.serialization.Serializable

@Serializable
data class PageId(
    val SearchCarousel: String
)
