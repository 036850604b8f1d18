package com.mivitec.app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.mivitec.app.interfaces.AnimationInterfaceClass;

/**
 * Shows one page of a ListAdapter at a time and turns to other pages with a flip around the
 * vertical axis. A horizontal fling turns one page; at the first and last page the turn is
 * refused, the over-flipper shows the edge and getDegrees gets -1. After every turn the adapter's getItemId is asked
 * for the new page, which the book screen uses to learn the current spread.
 */
public class FlipView extends FrameLayout {

    /** Duration of a one-page turn in ms; the book screen changes it before some turns. */
    public static int MAX_SINGLE_PAGE_FLIP_ANIM_DURATION = 300;

    private static final int SWIPE_THRESHOLD = 100;

    private ListAdapter mAdapter;
    private int mPageCount = 0;
    private int mCurrentPage = -1;
    private View mCurrentView;
    private final SparseArray<View> mRecycled = new SparseArray<>();
    private AnimationInterfaceClass mAnimationContext;
    private OverFlipper mOverFlipper;
    private boolean mIsFlipping = false;
    private final GestureDetector mGestureDetector;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    };

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mOverFlipper = OverFlipperFactory.create(this, OverFlipMode.RUBBER_BAND);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) return false;
                float dx = e2.getX() - e1.getX();
                if (Math.abs(dx) < SWIPE_THRESHOLD || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) return false;
                int target = dx < 0 ? mCurrentPage + 1 : mCurrentPage - 1;
                if (target < 0 || target >= mPageCount) {
                    // past the first or last page: the book screen turns the book over to its other cover
                    if (mAnimationContext != null) mAnimationContext.getDegrees(-1f);
                    if (mOverFlipper != null) {
                        mOverFlipper.calculate(dx, getWidth() / 4f, getWidth());
                        invalidate();
                        mOverFlipper.overFlipEnded();
                    }
                    return false;
                }
                smoothFlipTo(target);
                return true;
            }
        });
    }

    public void setAnimationContext(AnimationInterfaceClass animationContext) {
        mAnimationContext = animationContext;
    }

    public void setOverFlipMode(OverFlipMode mode) {
        mOverFlipper = OverFlipperFactory.create(this, mode);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mDataSetObserver);
        mRecycled.clear();
        removeAllViews();
        mCurrentView = null;
        mAdapter = adapter;
        mPageCount = adapter == null ? 0 : adapter.getCount();
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataSetObserver);
            if (mPageCount > 0) {
                mCurrentPage = -1;
                flipTo(0);
            }
        } else {
            mCurrentPage = -1;
        }
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public boolean isFlipping() {
        return mIsFlipping;
    }

    private void dataSetChanged() {
        mPageCount = mAdapter == null ? 0 : mAdapter.getCount();
        if (mPageCount == 0) {
            removeAllViews();
            mCurrentView = null;
            mCurrentPage = -1;
            return;
        }
        int page = Math.min(Math.max(mCurrentPage, 0), mPageCount - 1);
        mCurrentPage = -1;
        flipTo(page);
    }

    /** Shows the page at once, without animation. */
    public void flipTo(int page) {
        if (mAdapter == null || page < 0 || page >= mPageCount) {
            throw new IllegalArgumentException("That page does not exist");
        }
        showPage(page);
        mAdapter.getItemId(page);
    }

    /** Turns to the page with the flip animation; one turn, whatever the distance. */
    public void smoothFlipTo(final int page) {
        if (mAdapter == null || page < 0 || page >= mPageCount) {
            throw new IllegalArgumentException("That page does not exist");
        }
        if (page == mCurrentPage || mCurrentView == null) {
            flipTo(page);
            return;
        }
        final boolean forward = page > mCurrentPage;
        final int half = Math.max(MAX_SINGLE_PAGE_FLIP_ANIM_DURATION / 2, 1);
        mIsFlipping = true;
        if (mAnimationContext != null) {
            mAnimationContext.getDegrees(-2f);
            mAnimationContext.isVisibleBookShadow(3);
        }
        final View outgoing = mCurrentView;
        outgoing.animate().cancel();
        outgoing.animate().rotationY(forward ? -90f : 90f).setDuration(half).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                outgoing.animate().setListener(null);
                outgoing.setRotationY(0f);
                showPage(page);
                final View incoming = mCurrentView;
                incoming.setRotationY(forward ? 90f : -90f);
                incoming.animate().rotationY(0f).setDuration(half).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        incoming.animate().setListener(null);
                        mIsFlipping = false;
                        mAdapter.getItemId(page);
                        if (mAnimationContext != null) {
                            mAnimationContext.isVisibleBookShadow(2);
                            mAnimationContext.getDegrees(0f);
                        }
                    }
                }).start();
            }
        }).start();
    }

    public void peakNext(boolean once) {
        if (mCurrentPage < mPageCount - 1) smoothFlipTo(mCurrentPage + 1);
    }

    private void showPage(int page) {
        int type = mAdapter.getItemViewType(page);
        View convert = mCurrentView != null && mCurrentPage >= 0 && mCurrentPage < mPageCount
                && mAdapter.getItemViewType(mCurrentPage) == type ? mCurrentView : mRecycled.get(type);
        if (mCurrentView != null && mCurrentPage >= 0) {
            mRecycled.put(safeType(mCurrentPage), mCurrentView);
        }
        View view = mAdapter.getView(page, convert, this);
        if (view != mCurrentView) {
            if (mCurrentView != null) removeView(mCurrentView);
            if (view.getParent() != null && view.getParent() != this) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getParent() == null) {
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        mCurrentView = view;
        mCurrentPage = page;
    }

    private int safeType(int page) {
        return page < mPageCount ? mAdapter.getItemViewType(page) : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mIsFlipping) return true;
        mGestureDetector.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mIsFlipping) return true;
        return mGestureDetector.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mOverFlipper != null && mOverFlipper.draw(canvas)) {
            invalidate();
        }
    }
}
