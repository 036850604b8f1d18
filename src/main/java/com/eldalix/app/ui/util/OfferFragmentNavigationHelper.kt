/*
 * Declares a contract for types that expose an offer fragment tab string.
 */
package com.eldalix.app.ui.util

interface OfferFragmentNavigationHelper {
    val offerFragmentTab: String
}
