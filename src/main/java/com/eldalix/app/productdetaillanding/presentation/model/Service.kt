/*
 * Holds a service's code, localized names, phone and opening hours; only hours is a var, so it can
 * be reassigned after creation.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any field may be missing from the input when decoding.
 */
@Serializable
 data class Service(
    val code: String?=null,
    val name: List<LocalizedValue>?=null,
    val phone: String?=null,
    var hours: List<Hour>?=null
)
