/*
 * Shows one-step coach-mark tips over target views and records in the shared Singleton which tip
 * step is showing, along with placement flags for the hint. Each public tip method first sets
 * Singleton.tipsPosition and any placement flags. It then passes a string resource and an action
 * label to showHint, which builds a HintCase on the view's root and shows it after a short delay.
 * The most recent HintCase is kept in hintCaseView, so hideHintView can dismiss it and reset
 * tipsPosition to -1. showHint posts to a Handler on the calling thread, so tips are requested
 * from a thread with a Looper, normally the UI thread.
 */
package com.mivitec.app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.mivitec.app.R;
import com.mivitec.app.helperClass.hintCase.HintCase;
import com.mivitec.app.helperClass.hintCase.contentholderanimators.FadeInContentHolderAnimator;
import com.mivitec.app.helperClass.hintCase.customBlock.CustomHintContentHolder;
import com.mivitec.app.helperClass.hintCase.shapeanimators.RevealRectangularShapeAnimator;
import com.mivitec.app.helperClass.hintCase.shapeanimators.UnrevealRectangularShapeAnimator;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;

public class TipHintsBuilder {

    /**
     * Holds only the most recently built hint; every showHint call replaces it, and both the
     * delayed show and hideHintView act on whatever this field holds at that moment.
     */
    private HintCase hintCaseView;
    private Context mContext;
    private final String maskColorCode = "#A6000000";

    public TipHintsBuilder(Context context) {
        this.mContext = context;
    }

    public void bookSelfCostcoBookTip(View view) {
        // The step marker is set before showHint, so the Singleton already holds it when the hint
        // is built and shown; this tip uses the same text as bookSelfSelfBookTip and differs only
        // in marker 1 versus 100.
        Singleton.getInstance(mContext).tipsPosition = 1;
        showHint(mContext, view, mContext.getResources().getString(R.string.tip_bookself_self_new), mContext.getResources().getString(R.string.photo_next));
        Utility.eventDelay(view);
    }

    public void bookSelfSelfBookTip(View view) {
        Singleton.getInstance(mContext).tipsPosition = 100;
        showHint(mContext, view, mContext.getResources().getString(R.string.tip_bookself_self_new), mContext.getResources().getString(R.string.photo_next));
        Utility.eventDelay(view);
    }

    /**
     * Builds a white content block with a grey border, an arrow and zero margins, wraps it in a
     * HintCase with rectangular reveal and unreveal animations and a fade-in for the text block,
     * then schedules show().
     */
    private void showHint(Context context, View targetView, String content, String action) {
        CustomHintContentHolder contentHolder = new
                CustomHintContentHolder.Builder(context)
                .setContentTitle("")
                .setContentText(content)
                .setActionButtonText(action)
                .setBorder(R.dimen.hint_border, android.R.color.darker_gray)
                .setArrowSize(R.dimen.arrow_width, R.dimen.arrow_height)
                .setBackgroundColor(Color.WHITE)
                .setTitleStyle(R.style.title)
                .setMargingByResourcesId(R.dimen.zero_margin, R.dimen.zero_margin, R.dimen.zero_margin, R.dimen.zero_margin)
                .setContentPaddingByResourcesId(R.dimen.padding_small, R.dimen.padding_small, R.dimen.padding_small, R.dimen.padding_small)
                .setContentStyle(R.style.content_dark)
                .build();
        // The HintCase is attached to the target's root view, so the target only has to be
        // somewhere inside that view hierarchy.
        hintCaseView = new
                HintCase(targetView.getRootView())
                .setTarget(targetView, false)
                .setBackgroundColor(-872415232)
                .setShapeAnimators(new RevealRectangularShapeAnimator(), new UnrevealRectangularShapeAnimator())
                .setHintBlock(contentHolder, new FadeInContentHolderAnimator());

        // new Handler() binds to the calling thread's Looper, so showHint must run on a Looper
        // thread; the runnable reads hintCaseView when it fires, so two calls within 100 ms both
        // end up showing the second hint.
        new Handler()
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (hintCaseView != null) hintCaseView.show();
                    }
                }, 100);
        Utility.eventDelay(targetView);
    }

    public void coverBookSwipeTip(View view) {
        Singleton.getInstance(mContext).tipsPosition = 1;
        showHint(mContext, view, mContext.getResources().getString(R.string.tip_book), mContext.getResources().getString(R.string.photo_next));
        Utility.eventDelay(view);
    }

    public void coverBookTip(View view) {
        Singleton.getInstance(mContext).tipsPosition = 2;
        showHint(mContext, view, mContext.getResources().getString(R.string.tip_book_cover), mContext.getResources().getString(R.string.photo_next));
        Utility.eventDelay(view);
    }

    public void bookFlipCoverTip(View view) {
        Singleton.getInstance(mContext).tipsPosition = 100;
        showHint(mContext, view, mContext.getResources().getString(R.string.tip_book_cover_flip), mContext.getResources().getString(R.string.photo_next));
        Utility.eventDelay(view);
    }

    public void bookPageTip(View view) {
        Singleton.getInstance(mContext).tipsPosition = 3;
        // should_show_hint_view_on_top is only ever set to true in this class; in portrait it
        // keeps whatever value it already had, because nothing here clears it.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Singleton.getInstance(mContext).should_show_hint_view_on_top = true;
        }
        // Unlike the other tip methods, this one calls Utility.eventDelay only through showHint.
        showHint(mContext, view, mContext.getResources().getString(R.string.tip_book_page), mContext.getResources().getString(R.string.photo_next));
    }

    public void bookPageSwipePageTip(View view) {
        Singleton.getInstance(mContext).tipsPosition = 4;
        // Centre placement is requested in both orientations, and landscape also sets the top
        // flag, so both flags can be true together.
        Singleton.getInstance(mContext).should_show_hint_view_on_center = true;
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Singleton.getInstance(mContext).should_show_hint_view_on_top = true;
        }
        showHint(mContext, view, mContext.getResources().getString(R.string.tip_swipe_page), mContext.getResources().getString(R.string.photo_next));
        Utility.eventDelay(view);
    }

    public void bookAddTextTip(View view) {
        Singleton.getInstance(mContext).tipsPosition = 5;
        showHint(mContext, view, mContext.getResources().getString(R.string.tip_book_page_addtext), mContext.getResources().getString(R.string.photo_next));
        Utility.eventDelay(view);
    }

    public void bookPageLayoutTip(View view) {
        Singleton.getInstance(mContext).tipsPosition = 6;
        showHint(mContext, view, mContext.getResources().getString(R.string.tip_book_page_layout), mContext.getResources().getString(R.string.photo_next));
        Utility.eventDelay(view);
    }

    public void bookPageEditRearrangeTip(View view) {
        Singleton.getInstance(mContext).tipsPosition = 7;
        // isCickedOnEditPages is set only in portrait; in landscape the flag is left as it was.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            Singleton.getInstance(mContext).isCickedOnEditPages = true;
        showHint(mContext, view, mContext.getResources().getString(R.string.tip_book_page_editpage), mContext.getResources().getString(R.string.photo_next));
        Utility.eventDelay(view);
    }

    public void bookPageAddPageTip(View view) {
        // Marker 100 is shared by five tips (bookSelfSelfBookTip, bookFlipCoverTip,
        // bookPageAddPageTip, editPageRearrange and cropImage), so the marker alone does not tell
        // them apart.
        Singleton.getInstance(mContext).tipsPosition = 100;
        Singleton.getInstance(mContext).should_show_hint_view_on_center = true;
        showHint(mContext, view, mContext.getResources().getString(R.string.tip_book_page_addpage), mContext.getResources().getString(R.string.photo_next));
        Utility.eventDelay(view);
    }

    public void editPageRearrange(View view) {
        Singleton.getInstance(mContext).tipsPosition = 100;
        Singleton.getInstance(mContext).should_show_hint_view_on_center = true;
        showHint(mContext, view, mContext.getResources().getString(R.string.tip_edit_rearrange_pages), mContext.getResources().getString(R.string.photo_next));
        Utility.eventDelay(view);
    }

    /**
     * Leaves tipsPosition and the placement flags unchanged, and labels the action button with the
     * done string instead of photo_next.
     */
    public void returnPage(View view) {
        showHint(mContext, view, mContext.getResources().getString(R.string.tip_return_screen), mContext.getResources().getString(R.string.done));
        Utility.eventDelay(view);
    }

    public void cropImage(View view) {
        Singleton.getInstance(mContext).tipsPosition = 100;
        Singleton.getInstance(mContext).should_show_hint_view_on_center = true;
        showHint(mContext, view, mContext.getResources().getString(R.string.tip_edit_photo), mContext.getResources().getString(R.string.photo_next));
        Utility.eventDelay(view);
    }

    /**
     * If no hint has been built yet, nothing happens and tipsPosition keeps its value; otherwise
     * the last built hint is dismissed through hideHintOnConFigChange and -1 marks that no tip is
     * showing.
     */
    public void hideHintView() {
        if (hintCaseView != null) {
            hintCaseView.hideHintOnConFigChange();
            Singleton.getInstance(mContext).tipsPosition = -1;
        }
    }

}
