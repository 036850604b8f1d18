/*
 * Serializable request body carrying member details, warehouse details and a list of orders; every
 * field has a default, so any may be omitted.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

@Serializable
data class WarehouseOrderRequest(
    val member: MemberDetails = MemberDetails(),
    val orders: List<Order> = emptyList(),
    val warehouse: WarehouseDetails = WarehouseDetails()
) : BaseRequest()
