/*
 * Holds one string key constant for category landing search data.
 */
package com.eldalix.app.nativecategorylanding.data

object NativeCategoryLandingSearchConstants {
    const val RESPONSE_FSACHD = "responseFsaChdType"
}
