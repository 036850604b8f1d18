/*
 * Reports whether a possibly null URL contains "#headerskip"; a null URL gives false.
 */
package com.eldalix.app.android.util.shoptab

class TabWebViewUtil {
    companion object {
        fun isUrlGoToTop(url: String?): Boolean = url?.contains("#headerskip") ?: false
    }
}
