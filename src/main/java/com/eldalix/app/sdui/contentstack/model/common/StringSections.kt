/*
 * Holds a text split into two parts, link ranges counted across both parts, and the linked pieces
 * derived from each part.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so fields missing from serialized input decode as null.
 */
@Serializable
data class StringSections(
    val initialString: String? = null,
    val remainingString: String? = null,
    var hyperlinkIndexList:List<CustomIntRange>? = null,
    var initialStringList:MutableList<StringWithLink>? = null,
    var remainingStringList:MutableList<StringWithLink>? = null
)
