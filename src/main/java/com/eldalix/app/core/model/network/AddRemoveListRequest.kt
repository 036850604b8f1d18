/*
 * Serializable request holding itemNumber, quantity, comment, type and addToList, each nullable
 * and null by default, on top of BaseRequest.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

@Serializable
data class AddRemoveListRequest(
    val itemNumber: String? = null,
    val quantity: Int? = null,
    val comment: String? = null,
    val type: String? = null,
    val addToList: String? = null
) : BaseRequest()
