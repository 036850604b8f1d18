/*
 * Serializable request body with optional company, warehouse, status, department and limit/offset
 * paging fields, extending BaseRequest.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so callers set only the values they need.
 */
@Serializable
data class BffIOHSavingRequest(
    val companyNumber: Int? = null,
    val currentWarehouse: String? = null,
    val inventoryStatus: List<String>? = null,
    val departmentNumbers: List<String>? = null,
    val limit: Int? = null,
    val offset: Int? = null,
) : BaseRequest()
