/*
 * A BaseRequest subtype holding an optional visitor id and delivery location list, both null by
 * default.
 */
package com.eldalix.app.core.model.network

data class SubDepartmentRequest(
    val visitorId: String? = null,
    val deliveryLocations: List<String>? = null
) : BaseRequest()
