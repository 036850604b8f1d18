package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

/**
 * Stock states of a product page's fulfillment options. The names match the status strings the
 * product service sends, so valueOf maps them directly; API_FAILURE and API_FAILURE_WIO mark a
 * failed stock call (online and warehouse).
 */
enum class PdpStockStatus {
    INSTOCK,
    LOWSTOCK,
    NOSTOCK,
    OUTOFSTOCK,
    BACKORDERED,
    PRESELL,
    NOTSOLD,
    NOT_SOLD_IN_WAREHOUSE,
    NOT_SOLD_ONLINE,
    SHIPRESTRICTED,
    UNAVAILABLE,
    API_FAILURE,
    API_FAILURE_WIO,
}
