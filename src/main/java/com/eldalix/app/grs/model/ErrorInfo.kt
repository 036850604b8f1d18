/*
 * Serializable error payload whose null defaults let either key be absent when decoding.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorInfo(
    val errorMessage: String? = null,
    val errorCode: String? = null,
)
