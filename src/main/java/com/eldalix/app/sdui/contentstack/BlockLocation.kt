/*
 * Pairs a JSON array with an index, compared by value.
 */
package com.eldalix.app.sdui.contentstack

import com.google.gson.JsonArray

data class BlockLocation(
    val eSpotBlock: JsonArray,
    val index: Int
)
