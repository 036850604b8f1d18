package com.eldalix.app.warehouse.warehousemain.util

/**
 * The bakery order a form or its confirmation belongs to.
 */
enum class BakeryOrderType {
    Cake,
    Cookies
}
