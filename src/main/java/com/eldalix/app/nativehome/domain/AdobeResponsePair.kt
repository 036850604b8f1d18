/*
 * Pairs an mBoxId with its product list, which may be null.
 */
package com.eldalix.app.nativehome.domain

data class AdobeResponsePair(val products: List<String>?, val mBoxId: String)
