/*
 * Builds and runs the 200 ms property animations for the older map screen's search panel,
 * suggestions list and warehouse details header. The two suggestion methods take a ViewHolder of
 * the affected views and return early when it is null. They toggle the action bar through
 * ActionBarDelegate when the activity implements it, and start an AnimatorSet themselves. The
 * three panel getters only build an unstarted animator that slides a view's y from its current
 * position to a target, so the caller decides when to start it and what to combine it with.
 */
package com.eldalix.app.android.findastore.map;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

import com.eldalix.app.android.findastore.SuggestionsListView;
import com.eldalix.app.android.findastore.search.WarehouseSearchPanel;
import com.raizlabs.fragments.ActionBarDelegate;

public class FindAStoreAnimationHelper {
    /**
     * Shared by every animation here; setDuration on an AnimatorSet also applies to each child
     * animator, including the suggestions list's own animation.
     */
    private static final int PANEL_ANIMATION_DURATION = 200;

    /**
     * The views of the older map screen's view holder that the suggestion animations move.
     */
    static class ViewHolder {
        View SearchPanelBackground;
        WarehouseSearchPanel SearchPanel;
        SuggestionsListView SuggestionsList;
    }

    static void showSuggestionsView(Activity activity, boolean loaded, final ViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }

        View searchPanelBackground = viewHolder.SearchPanelBackground;
        View searchPanel = viewHolder.SearchPanel;
        // With loaded false nothing happens, not even hiding the action bar.
        if (loaded) {
            if (activity != null && activity instanceof ActionBarDelegate) {
                ((ActionBarDelegate) activity).hideActionBar();
            }

            AnimatorSet animatorSet = new AnimatorSet();
            // All five animators run together: the background grows from nothing to full size
            // while it and the panel slide up to y=0 from wherever they are.
            animatorSet.play(ObjectAnimator.ofFloat(searchPanelBackground, "scaleX", 0, 1))
                    .with(ObjectAnimator.ofFloat(searchPanelBackground, "scaleY", 0, 1))
                    .with(viewHolder.SuggestionsList.getShowAnimation())
                    .with(ObjectAnimator.ofFloat(searchPanelBackground, "y", searchPanelBackground.getY(), 0))
                    .with(ObjectAnimator.ofFloat(searchPanel, "y", searchPanel.getY(), 0));
            animatorSet.setDuration(PANEL_ANIMATION_DURATION);
            animatorSet.start();
        }
    }

    static void hideSuggestionsView(Activity activity, boolean shouldAnimate, final ViewHolder viewHolder, float maxTranslationY) {
        if (viewHolder == null) {
            return;
        }

        View searchPanelBackground = viewHolder.SearchPanelBackground;
        final WarehouseSearchPanel searchPanel = viewHolder.SearchPanel;
        // Focus moves to the background and the panel is told it lost user focus before any
        // animation is considered.
        searchPanelBackground.requestFocus();
        searchPanel.onLostUserFocus();

        if (!shouldAnimate) {
            if (activity != null && activity instanceof ActionBarDelegate) {
                ((ActionBarDelegate) activity).showActionBar();
            }

            AnimatorSet animatorSet = new AnimatorSet();
            // Mirror of the show animation: the background shrinks to nothing and both views slide
            // from y=0 down to maxTranslationY.
            animatorSet.play(ObjectAnimator.ofFloat(searchPanelBackground, "scaleX", 1, 0))
                    .with(ObjectAnimator.ofFloat(searchPanelBackground, "scaleY", 1, 0))
                    .with(viewHolder.SuggestionsList.getHideAnimator())
                    .with(ObjectAnimator.ofFloat(searchPanelBackground, "y", 0, maxTranslationY))
                    .with(ObjectAnimator.ofFloat(searchPanel, "y", 0, maxTranslationY));
            animatorSet.setDuration(PANEL_ANIMATION_DURATION);
            animatorSet.start();
        }
    }

    static Animator getShowWarehouseDetailsHeaderAnimation(float maxTranslationY, WarehouseDetailsPanel warehouseDetailsPanel) {
        // Unstarted; slides the details panel from its current y to maxTranslationY.
        Animator animator = ObjectAnimator.ofFloat(warehouseDetailsPanel, "y", warehouseDetailsPanel.getY(), maxTranslationY);
        animator.setDuration(PANEL_ANIMATION_DURATION);
        return animator;
    }

    static Animator getShowSearchPanelAnimation(boolean isMapModeActive, float marginOffset, WarehouseSearchPanel warehouseSearchPanel) {
        // In map mode the panel comes to rest marginOffset below the top, otherwise at y=0.
        float translationY = isMapModeActive ? marginOffset : 0;
        // Alpha is forced to 1 at once, so a faded panel stays visible for the whole slide.
        warehouseSearchPanel.setAlpha(1f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(warehouseSearchPanel, "y", warehouseSearchPanel.getY(), translationY);
        animator.setDuration(PANEL_ANIMATION_DURATION);
        return animator;
    }

    static Animator getHideSearchPanelAnimation(boolean isMapModeActive, float marginOffset, WarehouseSearchPanel warehouseSearchPanel) {
        // The target lies one panel height above the top edge, and map mode adds marginOffset
        // back; for example, height 120 and offset 40 give -80 in map mode and -120 otherwise.
        float height = -warehouseSearchPanel.getHeight();
        height = isMapModeActive ? height + marginOffset : height;
        ObjectAnimator animator = ObjectAnimator.ofFloat(warehouseSearchPanel, "y", warehouseSearchPanel.getY(), height);
        animator.setDuration(PANEL_ANIMATION_DURATION);
        return animator;
    }
}
