/*
 * Pairs a block's containing JSON array with its current index there.
 */
package com.eldalix.app.sdui.contentstack

import com.google.gson.JsonArray

data class ClpBlockLocation(
    val rowComposer: JsonArray,
    val index: Int
)
