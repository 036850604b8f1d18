/*
 * Holds an optional image URL plus heading and subheading texts that default to placeholder
 * templates.
 */
package com.eldalix.app.sdui.presentation.model

data class ProductSaveToListModel(
    val imageURL: String? = null,
    val heading: String? = "{Product Description consectetur sed do adipiscing elit, eiusmod}",
    val subheading: String? = "attribute: {attribute-value} | attribute: {attribute-value}",
)
