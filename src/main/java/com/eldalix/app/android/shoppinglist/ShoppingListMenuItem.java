package com.eldalix.app.android.shoppinglist;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.eldalix.app.android.R;

/**
 * Image view installed as a menu item's action view so the icon can be animated when an item is
 * added.
 */
public class ShoppingListMenuItem extends ImageView {

    private static final long ANIMATION_DURATION = 500;
    private static final float ANIMATION_FROM_Y = -15f;

    public ShoppingListMenuItem(Context context) {
        super(context);
        setImageResource(R.drawable.icn_ab_integrated_list);
        setContentDescription(context.getResources().getString(R.string.ShoppingList_Menu));
        TypedValue typedValue = new TypedValue();
        // Uses the theme's action bar item background so press feedback matches the other action
        // bar items.
        context.getTheme().resolveAttribute(android.R.attr.actionBarItemBackground, typedValue, true);
        setBackgroundResource(typedValue.resourceId);
        // The dimension is truncated to whole pixels and applied equally to all four sides.
        int padding = (int) context.getResources().getDimension(R.dimen.abc_action_bar_icon_vertical_padding_material);
        setPadding(padding,padding,padding,padding);
    }

    /**
     * On Create option menu for activities.
     *
     * @param item The action list menu item
     * @param actionBarActivity The activity to current activity
     */
    public void onCreateOptionsMenu(final MenuItem item, final Activity actionBarActivity) {
        // Once an action view is set, the menu no longer dispatches the click itself, so the
        // listener forwards it to the activity.
        item.setActionView(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBarActivity.onOptionsItemSelected(item);
            }
        });
    }

    /**
     * Used for fragments, sets this view as the action view of the menu item and forwards the click event.
     * @param item The menu item
     * @param fragment The current fragment
     */
    public void onCreateOptionsMenu(final MenuItem item, final Fragment fragment) {
        // Same forwarding as the activity version, but the click goes to the fragment's handler.
        item.setActionView(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onOptionsItemSelected(item);
            }
        });
    }

    /**
     * Animates the shopping list icon.
     */
    public void itemAdded() {
        // Clearing first makes repeated calls restart the bounce instead of stacking animations.
        clearAnimation();
        // Starts 15 pixels above the resting position (pixels, not dp) and bounces down over 500
        // ms. Fill-after holds the end position, which is no offset.
        TranslateAnimation animation = new TranslateAnimation(0, 0, ANIMATION_FROM_Y, 0);
        animation.setDuration(ANIMATION_DURATION);
        animation.setFillAfter(true);
        animation.setInterpolator(new BounceInterpolator());
        startAnimation(animation);
    }
}
