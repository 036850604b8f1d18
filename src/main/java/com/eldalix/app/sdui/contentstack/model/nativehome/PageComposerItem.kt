/*
 * Holds an optional row and an optional column decoded from JSON; either is null when its key is
 * absent.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.contentstack.model.home.Row
import kotlinx.serialization.Serializable

@Serializable
data class PageComposerItem(
    var row: Row? = null,
    var column: Column? = null
)
