/*
 * Plain enum of six constants, each carrying only its name and ordinal.
 */
package com.eldalix.app.nativehome

enum class BffResponseType {
    ADBUTLER,
    CURATE_PRODUCT,
    CRITEO,
    ADOBE_PRODUCT,
    ADOBE_FREQUENTLY_VIEWED_CATEGORY,
    ADOBE_TARGET_CURATED_AD
}
