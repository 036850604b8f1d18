package com.mivitec.app.helperClass.hintCase;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivitec.app.helperClass.hintCase.contentholderanimators.FadeInContentHolderAnimator;
import com.mivitec.app.helperClass.hintCase.customBlock.CustomHintContentHolder;
import com.mivitec.app.helperClass.hintCase.shapeanimators.ShapeAnimator;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.utility.Singleton;

/**
 * A tip overlay over a screen's root view: a dimmed layer with a content block placed below the
 * target view (above it when the target sits in the lower half). The block's action button closes
 * the hint and tells the screen, when it is a TipsListener, which tip (Singleton.tipsPosition) was
 * acknowledged.
 */
public class HintCase {

    private final ViewGroup parent;
    private Context context;
    private View target;
    private int backgroundColor = 0xCC000000;
    private ShapeAnimator showAnimator;
    private ShapeAnimator hideAnimator;
    private CustomHintContentHolder contentHolder;
    private FadeInContentHolderAnimator contentAnimator;
    private FrameLayout overlay;

    public HintCase(View rootView) {
        this.parent = (ViewGroup) rootView;
        this.context = rootView.getContext();
    }

    public HintCase setTarget(View target, boolean isTargetClickable) {
        this.target = target;
        this.context = target.getContext();
        return this;
    }

    public HintCase setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public HintCase setShapeAnimators(ShapeAnimator showAnimator, ShapeAnimator hideAnimator) {
        this.showAnimator = showAnimator;
        this.hideAnimator = hideAnimator;
        return this;
    }

    public HintCase setHintBlock(CustomHintContentHolder holder, FadeInContentHolderAnimator animator) {
        this.contentHolder = holder;
        this.contentAnimator = animator;
        return this;
    }

    public boolean isShowing() {
        return overlay != null && overlay.getParent() != null;
    }

    public void show() {
        if (isShowing()) return;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(backgroundColor);
        overlay.setClickable(true);
        overlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (contentHolder != null) {
            contentHolder.setOnActionClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                    Context screen = context;
                    while (!(screen instanceof TipsListener) && screen instanceof ContextWrapper) {
                        screen = ((ContextWrapper) screen).getBaseContext();
                    }
                    if (screen instanceof TipsListener) {
                        ((TipsListener) screen).onTipsButtonClick(Singleton.getInstance(context).tipsPosition, true);
                    }
                }
            });
            View block = contentHolder.getView(overlay);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            placeBlock(params);
            overlay.addView(block, params);
            if (contentAnimator != null) contentAnimator.animate(block);
        }
        parent.addView(overlay);
        if (showAnimator != null) showAnimator.getAnimator(overlay).start();
    }

    private void placeBlock(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.CENTER;
        if (target == null || Singleton.getInstance(context).should_show_hint_view_on_center) return;
        Rect bounds = new Rect();
        if (!target.getGlobalVisibleRect(bounds)) return;
        int parentHeight = parent.getHeight();
        if (Singleton.getInstance(context).should_show_hint_view_on_top || bounds.centerY() > parentHeight / 2) {
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = parentHeight - bounds.top;
        } else {
            params.gravity = Gravity.TOP;
            params.topMargin = bounds.bottom;
        }
    }

    public void hide() {
        if (!isShowing()) return;
        final FrameLayout closing = overlay;
        overlay = null;
        Singleton.getInstance(context).should_show_hint_view_on_center = false;
        Singleton.getInstance(context).should_show_hint_view_on_top = false;
        if (hideAnimator != null) {
            ValueAnimator animator = hideAnimator.getAnimator(closing);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    parent.removeView(closing);
                }
            });
            animator.start();
        } else {
            parent.removeView(closing);
        }
    }

    /** Removes the hint at once, without animation (the screen is being rebuilt). */
    public void hideHintOnConFigChange() {
        if (overlay != null) {
            parent.removeView(overlay);
            overlay = null;
        }
    }
}
