/*
 * Wraps one "page_composer" entry's optional row, which is null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.search

import kotlinx.serialization.Serializable

@Serializable
data class PageComposerItem(
    var row: Row? = null

)
