/*
 * Wraps a list of AdobeResponsePair entries as one result value.
 */
package com.eldalix.app.nativehome.domain

data class AdobeResponse(val adobeResponsePair: List<AdobeResponsePair>)
