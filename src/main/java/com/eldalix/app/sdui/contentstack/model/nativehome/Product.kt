/*
 * Serializable item number and image name; any missing field decodes as null.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.Serializable

@Serializable
data class Product(
    val itemNumber: String? = null,
    val imageName: String? = null
)
