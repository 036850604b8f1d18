package com.eldalix.app.android.ui.digitalmembership

import android.widget.LinearLayout
import androidx.fragment.app.Fragment

/**
 * View helpers the membership card screen calls, written from its calls.
 */

/** Lays the children out side by side when [horizontal] is true, else one under the other. */
internal fun LinearLayout.setHorizontal(horizontal: Boolean) {
    orientation = if (horizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
}

/** Converts [dp] density-independent pixels to pixels on this fragment's screen. */
internal fun Fragment.toPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()
