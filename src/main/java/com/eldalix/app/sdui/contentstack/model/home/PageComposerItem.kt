/*
 * Holds an optional row and column, each null when missing from the JSON.
 */
package com.eldalix.app.sdui.contentstack.model.home

import kotlinx.serialization.Serializable

@Serializable
data class PageComposerItem
    (

    var row:Row? = null ,
    var column:Column? = null

)
