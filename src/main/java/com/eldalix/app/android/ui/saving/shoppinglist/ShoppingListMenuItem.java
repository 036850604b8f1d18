/*
 * An ImageView used as the custom action view of a shopping list menu item, styled with the
 * theme's action bar item background and padding, that drops in with a bounce each time itemAdded
 * is called. After construction, one of the onCreateOptionsMenu overloads attaches it to the
 * MenuItem and routes taps to the host Activity or Fragment.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;

public class ShoppingListMenuItem extends ImageView {

    private static final long ANIMATION_DURATION = 500L;
    /**
     * Start offset in pixels: the icon begins 15 px above its resting place and falls back to 0.
     */
    private static final float ANIMATION_FROM_Y = -15f;

    public void onCreateOptionsMenu(
            final MenuItem shoppingListMenuItem,
            final Activity actionBarActivity
    ) {
        shoppingListMenuItem.setActionView(this);
        // Clicks on a custom action view are forwarded by hand so the host's onOptionsItemSelected
        // still receives this item.
        this.setOnClickListener(view -> actionBarActivity.onOptionsItemSelected(shoppingListMenuItem));
    }

    public void onCreateOptionsMenu(
            final MenuItem shoppingListMenuItem,
            final Fragment fragmentActivity
    ) {
        shoppingListMenuItem.setActionView(this);
        this.setOnClickListener(view -> fragmentActivity.onOptionsItemSelected(shoppingListMenuItem));
    }

    public ShoppingListMenuItem(Context context) {
        super(context);

        setImageResource(R.drawable.icn_ab_integrated_list);
        setContentDescription(context.getResources().getString(R.string.ShoppingList_Menu));
        TypedValue typedValue = new TypedValue();
        // Resolving with resolveRefs true leaves the drawable's id in resourceId, giving the same
        // pressed feedback as other action bar items.
        context.getTheme().resolveAttribute(android.R.attr.actionBarItemBackground, typedValue, true);
        setBackgroundResource(typedValue.resourceId);
        int padding = (int) context.getResources().getDimension(R.dimen.abc_action_bar_icon_vertical_padding_material);
        setPadding(padding, padding, padding, padding);
    }

    public void itemAdded() {
        // Cancelling first restarts the drop from the top when items are added in quick
        // succession.
        clearAnimation();
        TranslateAnimation animation = new TranslateAnimation(0, 0, ANIMATION_FROM_Y, 0);
        animation.setDuration(ANIMATION_DURATION);
        animation.setFillAfter(true);
        animation.setInterpolator(new BounceInterpolator());
        startAnimation(animation);
    }
}
