/*
 * Describes one button: its title, image, analytics id, optional domain URL and action.
 */
package com.eldalix.app.android.domain.shoppingcontext.model

data class ShoppingContextButton(
    val title: String,
    val analyticsId: String,
    val imageUrl: String,
    val domainUrl: String?,
    val action: ShoppingContextButtonAction
)
