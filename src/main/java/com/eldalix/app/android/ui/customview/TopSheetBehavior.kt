package com.eldalix.app.android.ui.customview

import android.view.View
import com.eldalix.app.android.R

/**
 * Expand/collapse state of a sheet that hangs from the top of the screen. The states use the
 * numbers of the bottom sheet: 3 expanded, 4 collapsed. Collapsed, the sheet slides up so that only
 * its last peekHeight pixels stay on screen; expanded, it is shown whole.
 */
class TopSheetBehavior<V : View> private constructor(private val view: V) {

    var peekHeight: Int = 0

    var state: Int = STATE_EXPANDED
        set(value) {
            field = value
            val offset = if (value == STATE_COLLAPSED) -(view.height - peekHeight).coerceAtLeast(0).toFloat() else 0f
            view.animate().translationY(offset).start()
        }

    companion object {
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4

        /** One behavior a view, kept on the view itself. */
        @JvmStatic
        fun <V : View> from(view: V): TopSheetBehavior<V> {
            @Suppress("UNCHECKED_CAST")
            return (view.getTag(R.id.top_sheet_behavior) as? TopSheetBehavior<V>)
                ?: TopSheetBehavior(view).also { view.setTag(R.id.top_sheet_behavior, it) }
        }
    }
}
