/*
 * Models what a button does: share, open a domain URL, or run a JavaScript snippet.
 */
package com.eldalix.app.android.domain.shoppingcontext.model

/**
 * Sealed, so a when over every case needs no else branch.
 */
sealed interface ShoppingContextButtonAction {

    object Share : ShoppingContextButtonAction

    data class Url(
        val domainUrl: String
    ) : ShoppingContextButtonAction

    data class JavaScript(
        val javaScript: String
    ) : ShoppingContextButtonAction
}
