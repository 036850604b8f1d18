/*
 * Holds a set of URL, credential, paging and client settings as one immutable value in which every
 * field is optional.
 */
package com.eldalix.app.model.ecomconfig

import kotlinx.serialization.Serializable

/**
 * The serialization plugin generates this class's serializer; because every property defaults to
 * null, input lacking any key still decodes and leaves that field null, so readers must null-check
 * each value.
 */
@Serializable
data class EcomConfigUrlData(
    val password: String? = null,
    val username: String? = null,
    val useNativeImplementation: Boolean? = null,
    val active: Boolean? = null,
    val authorization: String? = null,
    val rowsPerGroup: Int? = null,
    val url: String? = null,
    val navigationURL: String? = null,
    val whiteList: String? = null,
    val placeholder : String? = null,
    val id : String? = null,
    val key : String? = null,
    val idKey : String? = null,
    val start : Int? = null,
    val rows : Int? = null,
    val chdheader : Boolean? = null,
    val expand : Boolean? = null,
    val fq : String? = null,
    val clientIdKey : String? = null,
    val clientId : String? = null
)
