@file:JvmName("CostcoToolbarKt")

package com.eldalix.app.android.ui.customview

import android.view.View

import androidx.annotation.DrawableRes

/**
 * Sets up the toolbar with a title, navigation icon, content description and back press listener.
 * If the @param[iconRes] is null, the current icon is left unchanged.
 */
fun CostcoToolbar.setDefaultToolBar(
    title: String,
    @DrawableRes iconRes: Int?,
    desc: String,
    backPress: View.OnClickListener,
) {
    this.run {
        this.title = title
        visibility = View.VISIBLE // set the visibility to visible again
        iconRes?.let { setNavigationIcon(iconRes) }
        navigationContentDescription = desc
        // Each call replaces the earlier listener, so only the latest backPress fires. Title
        // centering is left untouched.
        setNavigationOnClickListener(backPress)
    }
}
