/*
 * Groups the remote string keys for eco fee labels and the page type identifiers as compile-time
 * constants.
 */
package com.eldalix.app.sdui.util

class RemoteStringUtils {
    companion object {
        const val ECO_FEE = "eco_fee"
        const val ECO_FEE_INCLUDED = "eco_fees_included"
        const val ECO_FEE_EXCLUDED = "eco_fees_excluded"

        const val GENERIC_PAGE = "generic_content_page"
        const val FEATURE_PAGE = "feature_page"
    }
}
