/*
 * Holds the page list read from a JSON "pages" key, empty when absent.
 */
package com.eldalix.app.sdui.contentstack.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RedirectConfig {
    @SerialName("pages")
    val pages: Array<Page> = emptyArray()
}
