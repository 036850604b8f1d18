/*
 * Holds the list id, item number and list name for one saved product.
 */
package com.eldalix.app.sdui.presentation.component.productsavetolist

data class ProductDetails(
    val listId: String,
    val itemNum: String,
    val listName: String,
)
