/*
 * Pairs optional warranty text lines with an optional learn-more entry.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

class WarrantyAndServicesData(
    val data: List<String>? = null,
    val learnMore: LearnMore? = null
)
