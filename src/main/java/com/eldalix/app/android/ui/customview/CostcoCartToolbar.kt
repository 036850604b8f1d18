/*
 * Material toolbar that styles itself with the primary blue background and white title text. Each
 * of the three constructors passes its arguments to the matching superclass constructor and then
 * applies the same two colour calls. A colour change therefore has to be made in each constructor.
 */
package com.eldalix.app.android.ui.customview

import android.content.Context
import android.util.AttributeSet

import com.eldalix.app.android.R
import com.google.android.material.appbar.MaterialToolbar

class CostcoCartToolbar : MaterialToolbar {
    constructor(context: Context) : super(context) {
        setBackgroundColor(context.resources.getColor(R.color.Blue_Primary, null))
        setTitleTextColor(context.resources.getColor(R.color.white, null))
    }

    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet) {
        setBackgroundColor(context.resources.getColor(R.color.Blue_Primary, null))
        setTitleTextColor(context.resources.getColor(R.color.white, null))
    }

    constructor(context: Context, attributeSet: AttributeSet? = null, i: Int = 0) : super(
        context, attributeSet, i
    ) {
        setBackgroundColor(context.resources.getColor(R.color.Blue_Primary, null))
        setTitleTextColor(context.resources.getColor(R.color.white, null))
    }
}
