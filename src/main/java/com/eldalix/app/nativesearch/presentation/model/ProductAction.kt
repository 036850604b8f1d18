/*
 * Pairs each product action with a display label and a distinct tag string.
 */
package com.eldalix.app.nativesearch.presentation.model

enum class ProductAction(val label: String, val tag: String) {
    /**
     * QUANTITY_SELECTOR and ADD_TO_CART share the label "Add to Cart", so only their tag or enum
     * name tells them apart.
     */
    QUANTITY_SELECTOR("Add to Cart", "QuantitySelector"),
    SELECT_OPTIONS("Select Options", "SelectOptions"),
    ADD_TO_CART("Add to Cart", "AddToCart"),
    SEE_DETAILS("See Details", "SeeDetails"),
    SIGN_IN_FOR_DETAILS("Sign In for Details", "SignInforDetails")
}
