@file:JvmName("SpanExtUtil")

package com.eldalix.app.util.span

import android.text.SpannableString

/**
 * Only -1 is skipped. Other out-of-range bounds still reach setSpan and can throw.
 */
fun SpannableString.setSpanExt(
    what: Any,
    start: Int,
    end: Int,
    flags: Int,
) {
    // Skip the span instead of throwing when an index lookup failed (-1).
    if (start != -1 && end != -1) {
        setSpan(what, start, end, flags)
    }
}
