/*
 * Applies one typeface to the TextViews of a view tree, keeping each view's bold or italic style.
 * The view overload gathers TextViews breadth first, then hands them to the vararg overload, which
 * sets the font.
 */
package com.eldalix.app.pallet.featureflagfonts.xml

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class FeatureFlagFonts {
    fun defaultFonts(typeface: Typeface?, root: View) {
        val toProcess = mutableListOf<View>()
        val textViewViews = mutableListOf<View>()

        // A root that is neither a ViewGroup nor a TextView yields no views, so nothing changes.
        if (root is ViewGroup) {
            toProcess.add(root)
        } else if (root is TextView) {
            textViewViews.add(root)
        }
        // toProcess works as a queue: the group at index 0 is scanned, its child groups are
        // appended, and then it is removed.
        while (toProcess.isNotEmpty()) {
            val node = (toProcess[0] as ViewGroup)
            for (i in 0 until node.childCount) {
                val child = node.getChildAt(i)
                if (child is ViewGroup) {
                    toProcess.add(child)
                } else if (child is TextView) {
                    textViewViews.add(child)
                }
            }
            toProcess.removeAt(0)
        }
        defaultFonts(typeface, *textViewViews.map { it as TextView }.toTypedArray())
    }
    fun defaultFonts(typeface: Typeface?, vararg textViews: TextView) {
        for (textView in textViews) {
            // A view without a typeface counts as NORMAL; a bold view gets Typeface.create with
            // BOLD, while a null typeface is set as is.
            val fontType = textView.typeface?.style ?: Typeface.NORMAL
            if (fontType != Typeface.NORMAL && typeface != null) {
                textView.setTypeface(Typeface.create(typeface, fontType))
            } else {
                textView.setTypeface(typeface)
            }
        }
    }
}
