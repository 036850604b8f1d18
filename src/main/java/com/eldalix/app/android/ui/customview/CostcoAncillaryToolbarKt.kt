package com.eldalix.app.android.ui.customview

import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.eldalix.app.android.R

/**
 * Sets up the toolbar with a centered title, navigation icon, content description,
 * back press listener and the ancillary service menu.
 * If the @param[iconRes] is null, the icon will be removed.
 */
fun CostcoAncillaryToolbar.setDefaultToolBar(
    title: String,
    @DrawableRes iconRes: Int?,
    desc: String,
    backPress: View.OnClickListener,
    menuPress: (() -> Unit),
) {
    this.run {
        this.title = title
        isTitleCentered = true
        visibility = View.VISIBLE // set the visibility to visible again
        // Null clears an icon left from an earlier call; the next line sets an icon only when a
        // resource is given.
        if (null == iconRes) {
            navigationIcon = null
        }
        iconRes?.let { setNavigationIcon(it) }
        navigationContentDescription = desc
        setNavigationOnClickListener(backPress)
        // Clearing before inflating keeps menu items from doubling up when this is called again on
        // the same toolbar.
        this.menu.run {
            clear()
            inflateMenu(R.menu.ancillary_service_toolbar_menu)
        }
        // Any menu item tap runs menuPress, and returning true marks the click as handled.
        setOnMenuItemClickListener {
            menuPress.invoke()
            true
        }
    }
}

/**
 * A null drawable removes the icon. Otherwise the icon is set and tinted with color.
 */
fun CostcoAncillaryToolbar.setNavigationIconAndColor(
    drawable: Drawable?,
    @ColorInt color: Int,
) = drawable?.let { iconDrawable ->
    setNavigationIcon(iconDrawable)
    // The filter goes on the toolbar's own navigationIcon after it is set. SRC_ATOP recolors only
    // the icon's opaque pixels, so its shape stays.
    this.navigationIcon?.colorFilter =
        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
}
    ?: run {
        setNavigationIcon(null)
    }
