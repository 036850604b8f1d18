package com.eldalix.app.warehouse.warehousedetails.presentation.component

/**
 * Sections of the warehouse details that a service sheet action scrolls to, by display name.
 */
enum class ServiceCategoryEnum(val displayName: String) {
    USE_PHONE("Phone")
}
