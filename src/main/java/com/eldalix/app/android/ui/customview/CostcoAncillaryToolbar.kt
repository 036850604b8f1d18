/*
 * Material toolbar that gives itself the ancillary grey background, its title text colour and its
 * title style, whichever constructor the view system or calling code uses. Each of the three
 * constructors first passes its arguments to the matching superclass constructor and then repeats
 * the same three styling calls. A change to the look therefore has to be made in all three.
 */
package com.eldalix.app.android.ui.customview

import android.content.Context
import android.util.AttributeSet

import com.eldalix.app.android.R
import com.google.android.material.appbar.MaterialToolbar

class CostcoAncillaryToolbar : MaterialToolbar {
    constructor(context: Context) : super(context) {
        setBackgroundColor(context.resources.getColor(R.color.SecondaryGrey, null))
        setTitleTextColor(context.resources.getColor(R.color.ShoppingList_ItemTitle, null))
        setTitleTextAppearance(context, R.style.AncillaryToolbarTitle)
    }

    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet) {
        setBackgroundColor(context.resources.getColor(R.color.SecondaryGrey, null))
        setTitleTextColor(context.resources.getColor(R.color.ShoppingList_ItemTitle, null))
        setTitleTextAppearance(context, R.style.AncillaryToolbarTitle)
    }

    constructor(context: Context, attributeSet: AttributeSet? = null, i: Int = 0) : super(
        context, attributeSet, i
    ) {
        setBackgroundColor(context.resources.getColor(R.color.SecondaryGrey, null))
        setTitleTextColor(context.resources.getColor(R.color.ShoppingList_ItemTitle, null))
        setTitleTextAppearance(context, R.style.AncillaryToolbarTitle)
    }
}
