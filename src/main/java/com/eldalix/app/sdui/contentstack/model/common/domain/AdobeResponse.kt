/*
 * Wraps a mutable list of response pairs, each tying product strings to an mBoxId.
 */
package com.eldalix.app.sdui.contentstack.model.common.domain

data class AdobeResponse(
    val adobeResponsePair: MutableList<AdobeResponsePair>
)
