package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

/**
 * Contains details for the information icon display in the product card.
 *
 * @property infoMessage Optional specific fulfillment details for the icon, represented by [FulfillmentType].
 * @property title Optional title for display in the icon.
 * @property showSheet Flag to determine if a sheet view should be shown.
 */
data class InfoIconDetails(
    val showInfoIcon: Boolean = false,
    val infoIconClickUrl: String? = null,
    val infoMessage: FulfillmentType? = null,
    val title: String? = null,
    val showSheet: Boolean = false
)
