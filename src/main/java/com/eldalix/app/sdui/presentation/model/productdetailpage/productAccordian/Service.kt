/*
 * Immutable message with its type and an optional sort order.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

data class Service(
    val message: String? = null,
    val messageType: String? = null,
    val sortOrder: Int? = null,
)
