/*
 * Serializable request body that bundles cake, member and warehouse objects, each defaulting to a
 * default-constructed instance.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

@Serializable
data class CakeOrderRequest(
    val cake: Cake = Cake(),
    val member: Member = Member(),
    val warehouse: Warehouse = Warehouse()
) : BaseRequest()
