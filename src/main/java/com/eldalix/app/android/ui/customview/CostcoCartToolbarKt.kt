package com.eldalix.app.android.ui.customview

import android.view.View

import androidx.annotation.DrawableRes

/**
 * Sets up the toolbar with a title, navigation icon, content description and back press listener.
 * If the @param[iconRes] is null, the icon will be removed.
 */
fun CostcoCartToolbar.setDefaultToolBar(
    title: String,
    @DrawableRes iconRes: Int?,
    desc: String,
    centered: Boolean = false,
    backPress: View.OnClickListener,
) {
    this.run {
        this.title = title
        visibility = View.VISIBLE // set the visibility to visible again
        // Null clears an icon from an earlier call instead of keeping it.
        if (null == iconRes) {
            navigationIcon = null
        }
        iconRes?.let { setNavigationIcon(it) }
        // centered defaults to false, so a call that leaves it out resets centering.
        isTitleCentered = centered
        navigationContentDescription = desc
        setNavigationOnClickListener(backPress)
    }
}
