/*
 * Builds the 200 ms vertical slide animations for the find-a-store search panel and details
 * header. It also runs the combined show and hide transitions of the suggestions overlay. The
 * three get methods return animators that are not started, so the caller must start them. The two
 * suggestions methods start their own AnimatorSet, and only when the action bar state calls for
 * the change. Those two methods also toggle the action bar through the activity when it implements
 * ActionBarDelegate, and they do nothing for a null holder.
 */
package com.eldalix.app.android.ui.findastore.map;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

import com.eldalix.app.android.ui.findastore.search.WarehouseSearchPanel;
import com.raizlabs.fragments.ActionBarDelegate;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FindAStoreAnimationHelper {
    private static final int PANEL_ANIMATION_DURATION = 200;

    @Inject
    public FindAStoreAnimationHelper() {
    }

    /**
     * Slides the panel from its current y up to a target derived from its own height.
     */
    Animator getHideSearchPanelAnimation(boolean isShowingActionBar, float actionBarHeight, WarehouseSearchPanel searchPanel) {
        // heights from bottom of search panel to top of panel
        float startY = -searchPanel.getHeight();
        // With a panel height of 120 and an action bar height of 56, endY is -120 when the bar is
        // hidden. When the bar is shown it is -64, which puts the panel's bottom edge at y 56.
        float endY = startY;
        if (isShowingActionBar) {
            endY += actionBarHeight;
        }

        return ObjectAnimator.ofFloat(
                searchPanel, "y", searchPanel.getY(), endY)
                .setDuration(PANEL_ANIMATION_DURATION);
    }

    Animator getShowSearchPanelAnimation(boolean isShowingActionBar, float actionBarHeight, WarehouseSearchPanel searchPanel) {
        // heights from bottom of search panel to top of panel
        float endY = isShowingActionBar ? actionBarHeight : 0;
        // Alpha is set to full at once, before the slide, and is not part of the returned
        // animator.
        searchPanel.setAlpha(1.0f);

        return ObjectAnimator.ofFloat(
                searchPanel, "y", searchPanel.getY(), endY)
                .setDuration(PANEL_ANIMATION_DURATION);
    }

    /**
     * Moves the header from its current y to the y the caller gives.
     */
    Animator getShowWarehouseDetailsHeaderAnimation(float endY, WarehouseDetailsPanel detailsHeader) {
        Animator detailsHeaderAnimator = ObjectAnimator.ofFloat(
                detailsHeader, "y", detailsHeader.getY(), endY);
        detailsHeaderAnimator.setDuration(PANEL_ANIMATION_DURATION);
        return detailsHeaderAnimator;
    }

    void hideSuggestionsView(Activity activityInstance, boolean isShowingActionBar,
                             FindAStoreFragment.ViewHolder holder, float actionBarHeight) {
        if (holder == null) {
            return;
        }

        View blur = holder.SearchPanelBackground;
        WarehouseSearchPanel searchPanel = holder.SearchPanel;
        // Moving focus to the background takes it off the search field before the panel is told it
        // lost user focus.
        blur.requestFocus();
        searchPanel.onLostUserFocus();

        // Runs only when the action bar is hidden, which is the state showSuggestionsView leaves
        // it in; otherwise the views are left where they are.
        if (!isShowingActionBar) {
            float endY = actionBarHeight;
            if (activityInstance instanceof ActionBarDelegate) {
                ((ActionBarDelegate) activityInstance).showActionBar();
            }

            // The background shrinks to zero scale while it and the panel slide from y 0 down to
            // the action bar height, and the suggestions list runs its own hide animator at the
            // same time.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(ObjectAnimator.ofFloat(blur, "scaleX", 1.0f, 0.0f))
                    .with(ObjectAnimator.ofFloat(blur, "scaleY", 1.0f, 0.0f))
                    .with(holder.SuggestionsList.getHideAnimator())
                    .with(ObjectAnimator.ofFloat(blur, "y", 0, endY))
                    .with(ObjectAnimator.ofFloat(searchPanel, "y", 0, endY));
            // Runs on the view's own property animator rather than inside the set, so the set's
            // 200 ms duration does not apply to it.
            searchPanel.animate().translationY(0.0f);
            animatorSet.setDuration(PANEL_ANIMATION_DURATION);
            animatorSet.start();
        }
    }

    void showSuggestionsView(Activity activityInstance, boolean isShowingActionBar, FindAStoreFragment.ViewHolder holder) {
        if (holder == null) {
            return;
        }

        View blur = holder.SearchPanelBackground;
        View searchPanel = holder.SearchPanel;
        // Mirrors hideSuggestionsView and acts only while the action bar is showing: the bar is
        // hidden, the background grows to full scale, and both views slide from their current y up
        // to 0.
        if (isShowingActionBar) {
            if (activityInstance instanceof ActionBarDelegate) {
                ((ActionBarDelegate) activityInstance).hideActionBar();
            }

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(ObjectAnimator.ofFloat(blur, "scaleX", 0f, 1.0f))
                    .with(ObjectAnimator.ofFloat(blur, "scaleY", 0f, 1.0f))
                    .with(holder.SuggestionsList.getShowAnimation())
                    .with(ObjectAnimator.ofFloat(blur, "y", blur.getY(), 0))
                    .with(ObjectAnimator.ofFloat(searchPanel, "y", searchPanel.getY(), 0));
            animatorSet.setDuration(PANEL_ANIMATION_DURATION);
            animatorSet.start();
        }
    }
}
