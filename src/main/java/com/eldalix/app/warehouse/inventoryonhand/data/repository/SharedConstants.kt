/*
 * Collects string constants for the inventory-on-hand data layer: remote config keys for feature
 * settings, base URLs for the NPD, QA, PROD and GDX NPD BFF environments, and HTTP method names.
 * Each is a const val in an object, so it is a compile-time constant.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.repository

object SharedConstants {
    const val KEY_WAREHOUSE_IOH_CONFIG = "warehouse_ioh_bff_config"
    const val KEY_SAVINGS_CONFIG = "savings_ioh_bff_config"
    const val BFF_IOH_NPD = "https://api.npd.example/"
    const val BFF_IOH_PROD = "https://api.mobileapp.example/"
    const val BFF_IOH_QA = "https://api.qa.npd.example/"
    const val POST_REQUEST = "POST"
    /**
     * Unlike the three host-only URLs above, this base URL already includes a versioned path
     * ending in a slash.
     */
    const val BFF_IOH_GDX_NPD = "https://api-tst.gdx.example/consumer-mobile/core/warehouse-mode/v1/"
    const val WAREHOUSE_TOOLS_CAROUSEL = "warehouse_cs_featured_items_config"
    const val CAKE_ORDER_CONFIG = "cakeOrder_config"
    const val KEY_CAKE_ORDER_UI_CONFIG = "cakeOrder_ui_config"
    const val KEY_IOH_HIDE_PRICE_LIST = "ioh_hide_prices"
    const val KEY_IOH_SHOWROOM_WAREHOUSES = "ioh_showroom_list"
    const val HIDDEN_SHOWROOM_DISCLAIMER_MESSAGE = "showroom_hidden_disclaimer"
    const val KEY_IOH_PDP_IMAGE_DISCLAIMER_MESSAGE = "ioh_pdp_imageDisclaimerMessage"
    const val KEY_IOH_ERROR_MESSAGE_TIMEOUT = "ioh_invalid_barcode_timelimit"
    const val KEY_IOH_TEXT_CONTENT = "ioh_text_content"
    const val GET_REQUEST = "GET"
}
