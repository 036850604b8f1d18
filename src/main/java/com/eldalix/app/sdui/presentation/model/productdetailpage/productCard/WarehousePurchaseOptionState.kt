/*
 * Holds three warehouse purchase-option flags for a product detail page, all false by default.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

data class WarehousePurchaseOptionState(
    var isPDPWarehouseBuySTW: Boolean = false,
    var isPDPWarehouseBuyBOPIW: Boolean = false,
    var isPDPWarehouseBuyMDO: Boolean = false,
)
