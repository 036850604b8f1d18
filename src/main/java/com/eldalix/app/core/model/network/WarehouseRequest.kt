/*
 * Open serializable request type with no fields of its own, which subclasses can extend.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

@Serializable
open class WarehouseRequest: BaseRequest()
