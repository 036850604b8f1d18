/*
 * Holds cart values ready for display: the count as text, visibility as an Int, and a button
 * description.
 */
package com.eldalix.app.android.ui.main.model

data class UiCart(
    val cartCount: String,
    val cartCountVisibility: Int,
    val cartButtonDescription: String,
)
