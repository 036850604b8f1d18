/*
 * Orders strings by their Locale.ROOT lowercase forms, so case differences never affect ordering.
 */
package com.eldalix.app.android.ui.saving

import java.util.Locale

class CaseInsensitiveComparator : Comparator<String> {

    override fun compare(a: String, b: String): Int {
        return compareValues(
            a.lowercase(Locale.ROOT),
            b.lowercase(Locale.ROOT)
        )
    }
}
