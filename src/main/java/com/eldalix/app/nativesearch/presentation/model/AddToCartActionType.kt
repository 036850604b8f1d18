/*
 * Enumerates add-to-cart actions: adding, stepping quantity, trashing, typed changes, errors,
 * sign-in and option prompts.
 */
package com.eldalix.app.nativesearch.presentation.model

enum class AddToCartActionType {
    ADDTOCART,
    INCREMENT,
    DECREMENT,
    TRASH,
    TYPED_INCREASED,
    TYPED_DECREASED,
    ERROR_ADDTOCART,
    SIGN_IN_FOR_DETAILS,
    SELECT_OPTIONS
}
