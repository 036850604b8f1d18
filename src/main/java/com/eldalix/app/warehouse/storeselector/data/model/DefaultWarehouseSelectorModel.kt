/*
 * Serializable default warehouse id; a missing field decodes to 0, while an explicit null stays
 * null.
 */
package com.eldalix.app.warehouse.storeselector.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DefaultWarehouseSelectorModel(val warehouseId: Int? = 0)
