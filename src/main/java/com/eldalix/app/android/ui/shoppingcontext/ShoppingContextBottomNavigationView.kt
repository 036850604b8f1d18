/*
 * A Material bottom navigation bar built from a UiShoppingContext. With no buttons it only hides
 * itself. Otherwise it applies selected and unselected colors, adds one menu item per button,
 * loads each icon through Glide, and passes taps to the caller's listener. A menu item's id and
 * order are the button's position in the list, so the listener's id maps straight back to that
 * list.
 */
package com.eldalix.app.android.ui.shoppingcontext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.eldalix.app.android.ui.shoppingcontext.model.UiShoppingContext
import com.google.android.material.bottomnavigation.BottomNavigationView

class ShoppingContextBottomNavigationView(
    context: Context,
    attributeSet: AttributeSet? = null
) : BottomNavigationView(context, attributeSet) {

    /**
     * The id passed in is the button's position in shoppingContext.buttons.
     */
    interface OnNavigationItemCLickListener {
        fun onNavigationItemClicked(itemId: Int)
    }

    fun setupNavigationBottomBar(
        shoppingContext: UiShoppingContext,
        onNavigationItemClickListener: OnNavigationItemCLickListener
    ) {
        // With no buttons the view is only set to GONE; this method never makes it visible again.
        if (shoppingContext.buttons.isEmpty()) {
            this.visibility = View.GONE
        } else {
            setupBottomNavigationColors(shoppingContext)
            populateBottomNavigationItems(shoppingContext)
            setupBottomNavigationClickListener(onNavigationItemClickListener)
        }
    }

    private fun populateBottomNavigationItems(shoppingContext: UiShoppingContext) {
        // Items are appended to the existing menu, so getItem(index) reaches the right item only
        // if the menu was empty beforehand.
        shoppingContext.buttons.forEachIndexed { index, button ->
            menu.add(Menu.NONE, index, index, button.title)
            // Icons load asynchronously. An item has no icon until its bitmap arrives, and keeps
            // none if loading fails.
            Glide.with(context)
                .asBitmap()
                .load(button.imageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        menu.getItem(index).icon = BitmapDrawable(resources, resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                })
        }
    }

    private fun setupBottomNavigationColors(shoppingContext: UiShoppingContext) {
        val iconEnabled = shoppingContext.uiConfig.navigationBarButtonsActiveColor
        val iconDisabled = shoppingContext.uiConfig.navigationBarButtonsInactiveColor
        // ColorStateList uses the first spec that matches, so a selected item gets the active
        // color and every other item matches the negated state and gets the inactive one.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_selected)
        )
        val colors = intArrayOf(
            iconEnabled,
            iconDisabled
        )
        val colorList = ColorStateList(states, colors)
        itemIconTintList = colorList
        itemTextColor = colorList
        setBackgroundColor(shoppingContext.uiConfig.navigationBarBackgroundColor)

    }

    private fun setupBottomNavigationClickListener(onNavigationItemClickListener: OnNavigationItemCLickListener) {
        // The tapped item is disabled and every other item is enabled again, so the current tab
        // cannot fire twice in a row. Returning true lets the view show the item as selected.
        // Example: with three items, tapping id 1 leaves 0 and 2 enabled.
        setOnNavigationItemSelectedListener { item: MenuItem ->
            for (index in 0 until menu.size()) {
                menu.getItem(index).isEnabled = menu.getItem(index).itemId != item.itemId
            }
            onNavigationItemClickListener.onNavigationItemClicked(item.itemId)
            true
        }
    }
}
