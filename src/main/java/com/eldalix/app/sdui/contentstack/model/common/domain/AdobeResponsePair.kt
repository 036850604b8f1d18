/*
 * Pairs a required mBoxId string with a mutable list of product strings that may be null.
 */
package com.eldalix.app.sdui.contentstack.model.common.domain

data class AdobeResponsePair(
    val products: MutableList<String>?,
    val mBoxId: String
)
