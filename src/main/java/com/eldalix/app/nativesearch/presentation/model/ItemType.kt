/*
 * Enumerates the five kinds of item a search result can be tagged as.
 */
package com.eldalix.app.nativesearch.presentation.model

enum class ItemType {
    PRODUCT,
    TRAVEL,
    PHARMACY,
    CRITEO_PRODUCT,
    CRITEO_BANNER,

}
