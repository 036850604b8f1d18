package com.eldalix.app.android

import android.view.View

/** The [view]'s top in its window: the tests check with it that a screen's views stand below its bars. */
internal fun windowTop(view: View): Int = IntArray(2).also { view.getLocationInWindow(it) }[1]
