/*
 * A ListView that extends a drag-to-reorder list with swipe-to-dismiss, animated removal and a
 * Snackbar that offers undo. The touch handlers pick the row under the finger, track horizontal
 * movement and velocity, and move and fade that row while the swipe continues. A dismissal slides
 * the row off, then collapses its height to 1 pixel. When every running dismissal has finished,
 * the client's OnDismissCallback is called for each collected position, from highest to lowest.
 * Any Undoable it returns is kept for the Snackbar's undo button. Swipes are ignored while the
 * list is being scrolled by touch or while an item is being dragged.
 */
package com.eldalix.app.android.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import com.google.android.material.snackbar.Snackbar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.AbsListView;

import com.eldalix.app.android.R;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortItemView;
import com.mobeta.android.dslv.DragSortListView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.raizlabs.android.coreutils.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class SwipeAndDragListView extends DragSortListView {

    /**
     * Which horizontal swipe directions are accepted; START and END are relative to the layout
     * direction, so they flip in right-to-left layouts.
     */
    public enum SwipeDirection {
        BOTH,
        START,
        END
    }

    /**
     * Specifies whether the undo action can be a single item, or can be a collapsed view pop up
     * allowing the undo all action to be performed.
     */
    public enum UndoStyle {
        SINGLE_POPUP,
        COLLAPSED_POPUP
    }

    /**
     * Snackbar durations in milliseconds; the long one is used when an accessibility service is
     * enabled.
     */
    public static final int SNACKBAR_LENGTH_LONG = 30000;

    public static final int SNACKBAR_LENGTH_SHORT = 8000;

    /**
     * Distance in pixels a finger must move sideways before a swipe starts, taken from
     * ViewConfiguration.
     */
    private int mSlop;

    /**
     * Fling velocity bounds in pixels per second, matching the 1000 ms unit passed to
     * computeCurrentVelocity.
     */
    private int mMinFlingVelocity;

    private int mMaxFlingVelocity;

    /**
     * Zero-length array used only as a monitor, guarding mDismissAnimationRefCount and
     * mAnimatedViews.
     */
    private final Object[] mAnimationLock = new Object[0];
    /**
     * Duration in milliseconds for the slide-out, collapse and snap-back animations, read from the
     * platform's short animation time.
     */
    private long mAnimationTime;

    /**
     * Divisor of the list width that gives the drag distance needed to dismiss; with 2 and a 1000
     * px list, the row must move more than 500 px.
     */
    private int mSwipeProportion = 2;

    private UndoStyle mUndoStyle = UndoStyle.SINGLE_POPUP;

    private SwipeDirection mSwipeDirection = SwipeDirection.BOTH;

    private OnDismissCallback mDismissCallback;

    /**
     * Built lazily by getSnackBar and set to null whenever the text or action must be rebuilt.
     */
    private Snackbar snackbar;

    private DragSortController mDragSortController;

    /**
     * True between the drag controller creating and destroying a float view; read through
     * getDragState to block swipes during a drag.
     */
    private boolean mDragging;

    /**
     * Starts at 1 as a "not yet measured" marker; the touch handlers replace it with getWidth()
     * while it is below 2, because the width is not known at construction time.
     */
    private int mViewWidth = 1;

    private boolean mSwipeEnabled;

    /**
     * Adapter position of the touched row, with header views subtracted; reset to INVALID_POSITION
     * on ACTION_UP.
     */
    private int mDownPosition;

    private boolean mSwiping;

    private float mDownX;

    /**
     * Set by the scroll listener while the user is scrolling by touch, so a vertical scroll cannot
     * turn into a swipe.
     */
    private boolean mSwipePaused;

    private VelocityTracker mVelocityTracker;

    /**
     * Rows waiting for the dismiss callback, ordered by descending position through
     * PendingDismissData.compareTo.
     */
    private SortedSet<PendingDismissData> mPendingDismisses;

    /**
     * Number of slide-out animations started whose collapse has not finished; the callbacks are
     * delivered only when it drops to zero.
     */
    private int mDismissAnimationRefCount;

    /**
     * mSwipeDownView is the view that is translated and faded, either the inner view with
     * mSwipingLayout or the whole row; mSwipeDownChild is always the whole row, whose height is
     * collapsed.
     */
    private View mSwipeDownView;
    private View mSwipeDownChild;

    /**
     * Views currently animating out, so that a second dismissal of the same view is ignored.
     */
    private List<View> mAnimatedViews;

    /**
     * Id of an inner view to swipe instead of the whole row; 0 or a negative value means the whole
     * row is swiped.
     */
    private int mSwipingLayout;

    /** Constructor used when instantiating views programmatically. */
    public SwipeAndDragListView(Context context) {
        super(context, null);
        mPendingDismisses = new TreeSet<>();
        mAnimatedViews = new LinkedList<>();
        init(context);
    }

    /** Constructor used when inflating views. */
    public SwipeAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPendingDismisses = new TreeSet<>();
        mAnimatedViews = new LinkedList<>();
        init(context);
    }

    /**
     * Constructor used when inflating views with a custom style.
     */
    public SwipeAndDragListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        mPendingDismisses = new TreeSet<>();
        mAnimatedViews = new LinkedList<>();
        init(context);
    }

    /**
     * Shared setup for all constructors; it must run before any undo or touch handling, because
     * mUndoActions is created here.
     */
    private void init(Context context) {
        mUndoActions = new ArrayList<>();

        ViewConfiguration vc = ViewConfiguration.get(context);
        mSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        mAnimationTime = context.getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Registers the scroll listener that sets mSwipePaused; a listener set later by a caller
        // would replace it and stop swipes being paused during scrolls.
        setOnScrollListener(makeScrollListener());
    }

    /**
     * Returns the default info/undo SnackBar.
     */
    private Snackbar getSnackBar() {
        // The Snackbar is anchored to this list's parent view, so the list must be attached to a
        // parent before the first dismissal or discardUndo.
        if (snackbar == null) {
            AccessibilityManager accessibilityManager = (AccessibilityManager)
                    getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            boolean accessibilityEnabled = accessibilityManager != null && accessibilityManager.isEnabled();
            snackbar = Snackbar.make(((View) getParent()), R.string.undo, Snackbar.LENGTH_LONG)
                    .setAction(R.string.undo, new UndoClickListener())
                    .setDuration(accessibilityEnabled ? SNACKBAR_LENGTH_LONG : SNACKBAR_LENGTH_SHORT);
        }
        return snackbar;
    }

    /**
     * Enables swipe functionality.
     * @return A reference to this list for chaining calls.
     */
    public SwipeAndDragListView enableSwipeToDismiss() {
        // A swipe ends by calling the callback, so it must be set first; disabling swipes has no
        // such requirement.
        if (mDismissCallback == null) {
            throw new IllegalStateException(
                    "You must pass an OnDismissCallback to the list before enabling Swipe to " +
                            "Dismiss.");
        }
        mSwipeEnabled = true;
        return this;
    }

    public SwipeAndDragListView disableSwipeToDismiss() {
        mSwipeEnabled = false;
        return this;
    }

    /**
     * Sets the {@code OnDismissCallback} that handles dismissals from this list.
     * @param callback The {@code OnDismissCallback} relevant to this list.
     * @return A reference to this list for chaining calls.
     */
    public SwipeAndDragListView setDismissCallback(OnDismissCallback callback) {
        mDismissCallback = callback;
        return this;
    }

    public SwipeAndDragListView setUndoStyle(UndoStyle undoStyle) {
        this.mUndoStyle = undoStyle;
        return this;
    }

    public SwipeAndDragListView setSwipeDirection(SwipeDirection direction) {
        this.mSwipeDirection = direction;
        return this;
    }

    /**
     * The list's drag controller (made on first use and set as the list's float view manager and touch listener);
     * callers set the drag handle on it.
     */
    public DragSortController getDragSortController() {
        // Created once; the anonymous subclass records in mDragging whether a float view exists,
        // which is the only drag state this class reads.
        if (mDragSortController == null) {
            mDragSortController = new DragSortController(this) {
                @Override
                public View onCreateFloatView(int position) {
                    mDragging = true;
                    return super.onCreateFloatView(position);
                }

                @Override
                public void onDestroyFloatView(View floatView) {
                    mDragging = false;
                    super.onDestroyFloatView(floatView);
                }
            };
            // Registering the controller as touch listener lets it see touch events before
            // onTouchEvent, so it can start a drag from its handle.
            setFloatViewManager(mDragSortController);
            setOnTouchListener(mDragSortController);
        }
        return mDragSortController;
    }

    /**
     * The drag state the swipe handling checks: 4 (dragging) while the drag controller shows an item's float view,
     * else 0 (the served DragSortListView keeps its own state private).
     */
    private int getDragState() {
        return mDragging ? 4 : 0;
    }

    public SwipeAndDragListView setSwipingLayout(int swipeViewId) {
        this.mSwipingLayout = swipeViewId;
        return this;
    }

    /**
     * The value is used as a divisor in onTouchEvent, so it must not be 0.
     */
    public SwipeAndDragListView setSwipeProportion(int swipeProportion) {
        this.mSwipeProportion = swipeProportion;
        return this;
    }

    /**
     * A data object that allows for pending dismiss animations to be stored in a specific order,
     * relative to the position when the dismiss animation was called.
     */
    private class PendingDismissData implements Comparable<PendingDismissData> {
        /**
         * A plain holder for one pending row: its position, the view that was slid out, and the
         * whole row whose height was collapsed.
         */
        public int position;
        public View view;
        public View childView;

        PendingDismissData(int position, View view, View childView) {
            this.position = position;
            this.view = view;
            this.childView = childView;
        }

        /**
         * For positions 3 and 7, compareTo(3 vs 7) returns 7 - 3 = 4, so 7 sorts first and
         * callbacks that remove items don't shift the lower positions still waiting. Two entries
         * with the same position compare as 0, so the TreeSet keeps only the first.
         */
        @Override
        public int compareTo(PendingDismissData other) {
            // Sort by descending position
            return other.position - position;
        }
    }

    /**
     * The callback interface used by {@link SwipeAndDragListView} to inform its client
     * about the dismissal of a list item position.
     */
    public interface OnDismissCallback {
        /**
         * Called when the item at the given position has been dismissed. May return an
         * {@link Undoable} to offer undoing the dismissal.
         */
        public Undoable onDismiss(SwipeAndDragListView listView, int position);
    }

    /**
     * Rows, or the single child inside a DragSortItemView, that implement this can refuse swipes
     * by returning false.
     */
    public interface Swipeable {
        public boolean isSwipeAble();
    }

    /**
     * An action to be performed on an object that allows for it to be undone.
     */
    public static abstract class Undoable {
        /**
         * Notification to undo the action. Called if the user elects to undo the dismissal.
         * Actual actions to undo the dismissal of the associated item should be implemented here.
         */
        public abstract void undo();

        /**
         * Convenience method to allow for a concrete action to be taken upon the dismiss being
         * discarded. Allows for handling of any memory deallocation necessary for this action.
         */
        public void discard() {
            // Do nothing
        }

        /**
         * The title of the Undo Action, to be presented in the popup.
         *
         * @return A {@code String} for the associated action. If null is returned, a default title
         * will be used.
         */
        public String getTitle() {
            return null;
        }
    }

    /**
     * List of actions that an undo can be performed on.
     */
    private List<Undoable> mUndoActions;

    /**
     * All undo actions should be discarded, so deallocation can be properly handled.
     */
    public void discardUndo() {
        // Lets each stored action release its resources before the list is cleared and the
        // Snackbar is hidden.
        for (Undoable undo : mUndoActions) {
            undo.discard();
        }
        mUndoActions.clear();
        getSnackBar().dismiss();
    }

    /**
     * Dismiss the item at the indicated position.
     *
     * @param position Position in the ListView to be dismissed.
     */
    public void delete(final int position) {
        if (mDismissCallback == null) {
            throw new IllegalStateException(
                    "You must set an OnDismissCallback, before deleting items.");
        }
        // Positions are checked against getCount(), which includes header and footer views.
        if (position < 0 || position >= getCount()) {
            throw new IndexOutOfBoundsException(
                    String.format("Tried to delete item %d. #items in list: %d",
                            position, getCount()
                    )
            );
        }

        // The row must be on screen: with the first visible position at 10, deleting position 12
        // takes child index 2.
        View childView = getChildAt(position - getFirstVisiblePosition());
        View currentView = null;
        if (mSwipingLayout > 0) {
            currentView = childView.findViewById(mSwipingLayout);
        }
        currentView = currentView != null ? currentView: childView;
        // Programmatic deletes always slide toward the right.
        slideOutView(currentView, childView, position, true);
    }

    /**
     * Allows for animating a specific view (usually a layout that is a child of the entire
     * list-item) off screen, after which it performs the dismiss action on the list.
     *
     * @param view View to animate.
     * @param position Position in the list that is being dismissed.
     */
    private void slideOutView(final View view, final View childView, final int position, final boolean swipedToRight) {
        // Only start the animation if not already present for this view.
        synchronized (mAnimationLock) {
            // Checking and registering under the lock means a view that is already sliding out
            // starts no second animation, and the reference count grows only once per view.
            if (mAnimatedViews.contains(view)) {
                return;
            }
            mDismissAnimationRefCount++;
            mAnimatedViews.add(view);
        }
        // Slides the view a full list width to the chosen side while fading it to transparent;
        // performDismiss then collapses the row.
        ViewPropertyAnimator.animate(view)
                .translationX(swipedToRight ? mViewWidth : -mViewWidth)
                .alpha(0)
                .setDuration(mAnimationTime)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        performDismiss(view, childView, position);
                    }
                });
    }

    /**
     * Returns true whenever the point lies inside the row, so the caller stops searching even if
     * the row refuses swipes. It records mSwipeDownView and mSwipeDownChild only when the row is
     * swipeable.
     */
    protected boolean swipedChild(int x, int y, Rect hitRect, View viewItem) {
        if (hitRect.contains(x, y)) {
            boolean isSwipeable = true;
            if (viewItem instanceof Swipeable) {
                isSwipeable = ((Swipeable) viewItem).isSwipeAble();
            } else if (viewItem instanceof DragSortItemView) {
                ViewGroup viewGroup = (ViewGroup) viewItem;
                if (viewGroup.getChildCount() == 1) {
                    if (viewGroup.getChildAt(0) instanceof Swipeable) {
                        isSwipeable = ((Swipeable) viewGroup.getChildAt(0)).isSwipeAble();
                    }
                }
            }
            if (isSwipeable) {
                // If the inner view is found, only it moves while the whole row is kept for the
                // height collapse; otherwise the whole row is used for both.
                if (mSwipingLayout > 0) {
                    View swipingView = viewItem.findViewById(mSwipingLayout);
                    if (swipingView != null) {
                        mSwipeDownView = swipingView;
                        mSwipeDownChild = viewItem;
                        return true;
                    }
                }
                mSwipeDownView = viewItem;
                mSwipeDownChild = viewItem;
            }
            return true;
        }
        return false;
    }

    /**
     * Rejects a recorded view that may no longer belong to the list; a NullPointerException from
     * getPositionForView is logged and treated as invalid.
     */
    private boolean swipeDownViewIsValid() {
        if (mSwipeDownView == null) {
            return false;
        }
        try {
            getPositionForView(mSwipeDownView);
        } catch (NullPointerException ex) {
            Logger.e(SwipeAndDragListView.class.getSimpleName(), "mSwipeDownView is invalid.");
            return false;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets the drag-sort parent claim the gesture first, so a drag takes priority over a
        // swipe.
        if (super.onInterceptTouchEvent(ev)) {
            return true;
        }
        if (!mSwipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        if (mViewWidth < 2) {
            mViewWidth = getWidth();
        }

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                if (mSwipePaused) {
                    return super.onInterceptTouchEvent(ev);
                }

                // TODO: ensure this is a finger, and set a flag
                Rect childRect = new Rect();
                // Touch coordinates are turned from screen coordinates into list coordinates, so
                // they can be compared with the children's hit rectangles.
                int childCount = getChildCount();
                int[] listViewCoordinates = new int[2];
                getLocationOnScreen(listViewCoordinates);
                int x = (int) ev.getRawX() - listViewCoordinates[0];
                int y = (int) ev.getRawY() - listViewCoordinates[1];
                int headerViewsCount = getHeaderViewsCount();
                // Searches children from the header count onward; getChildAt returns null past the
                // last child, and the null check skips those indices.
                for (int i = headerViewsCount; i < childCount + headerViewsCount; i++) {
                    View child = getChildAt(i);
                    if (child != null) {
                        child.getHitRect(childRect);
                        if (swipedChild(x, y, childRect, child)) {
                            break;
                        }
                    }
                }

                // A velocity tracker is created only when a swipeable row was hit; the MOVE and UP
                // branches do nothing while it is null.
                if (mSwipeDownView != null && swipeDownViewIsValid()) {
                    mDownX = ev.getRawX();
                    mDownPosition = getPositionForView(mSwipeDownView) - headerViewsCount;

                    mVelocityTracker = VelocityTracker.obtain();
                    mVelocityTracker.addMovement(ev);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Drag state 4: an item is being dragged
                if (mVelocityTracker == null || mSwipePaused || getDragState() == 4) {
                    return false;
                }

                mVelocityTracker.addMovement(ev);
                // Measured from the raw down X, or from the last point in the wrong direction,
                // since the else branch moves mDownX forward.
                float deltaX = ev.getRawX() - mDownX;
                if (isSwipeDirectionValid(deltaX)) {
                    // Crossing the slop starts the swipe, stops ancestors from intercepting, and
                    // sends the list a cancel with the same pointer index. The cancel stops the
                    // list's own press and scroll handling on that row.
                    if (Math.abs(deltaX) > mSlop) {
                        mSwiping = true;
                        requestDisallowInterceptTouchEvent(true);
                        // Cancel ListView's touch (un-highlighting the item), since we're starting
                        // dismiss
                        MotionEvent cancelEvent = MotionEvent.obtain(ev);
                        final int actionHardMask = MotionEvent.ACTION_CANCEL | (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                        cancelEvent.setAction(actionHardMask);
                        super.onInterceptTouchEvent(cancelEvent);
                    }
                } else {
                    // Movement in a direction that isn't allowed is ignored, and the start point
                    // moves with it, so a later turn toward the allowed side is measured from
                    // there.
                    deltaX = 0f;
                    mDownX = ev.getRawX();
                }
                if (mSwiping) {
                    ViewHelper.setTranslationX(mSwipeDownView, deltaX);
                    // Fades linearly, reaching full transparency at half the width; with a 1000 px
                    // list, deltaX 250 gives alpha 1 - 2 * 250 / 1000 = 0.5, and 500 or more gives
                    // 0.
                    ViewHelper.setAlpha(mSwipeDownView, Math.max(0f, Math.min(1f,
                                    1f - 2f * Math.abs(deltaX) / mViewWidth)));
                    return true;
                }
                break;
            }
        }

        // Once swiping, the list intercepts the gesture, so the children stop getting its events.
        return mSwiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The same setup as in onInterceptTouchEvent is repeated here, because touches that no
        // child consumed arrive without passing through interception.
        if (!mSwipeEnabled) {
            return super.onTouchEvent(event);
        }
        if (mViewWidth < 2) {
            mViewWidth = getWidth();
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (mSwipePaused) {
                    return super.onTouchEvent(event);
                }

                // TODO: ensure this is a finger, and set a flag
                Rect childRect = new Rect();
                int childCount = getChildCount();
                int[] listViewCoordinates = new int[2];
                getLocationOnScreen(listViewCoordinates);
                int x = (int) event.getRawX() - listViewCoordinates[0];
                int y = (int) event.getRawY() - listViewCoordinates[1];
                int childPosition;
                int headerViewsCount = getHeaderViewsCount();
                int footerViewsCount = getFooterViewsCount();
                // Unlike the intercept path, this search stops before the footer views.
                for (childPosition = headerViewsCount; childPosition < childCount - footerViewsCount; childPosition++) {
                    View child = getChildAt(childPosition);
                    if (child != null) {
                        child.getHitRect(childRect);
                        if (swipedChild(x, y, childRect, child)) {
                            break;
                        }
                    }
                }

                if (mSwipeDownView != null && swipeDownViewIsValid()) {
                    mDownX = event.getRawX();
                    mDownPosition = getPositionForView(mSwipeDownView) - headerViewsCount;

                    mVelocityTracker = VelocityTracker.obtain();
                    mVelocityTracker.addMovement(event);
                }
                // The down event still reaches ListView, and returning true keeps the MOVE and UP
                // events coming to this method.
                super.onTouchEvent(event);
                return true;
            }

            case MotionEvent.ACTION_UP: {
                if (mVelocityTracker == null) {
                    break;
                }

                float deltaX = event.getRawX() - mDownX;
                mVelocityTracker.addMovement(event);
                // A unit of 1000 gives velocities in pixels per second, the unit of the
                // ViewConfiguration fling bounds.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = Math.abs(mVelocityTracker.getXVelocity());
                float velocityY = Math.abs(mVelocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // A swipe dismisses when dragged past the width divided by mSwipeProportion; with
                // width 1000 and proportion 2, deltaX 600 dismisses toward the drag side. A
                // shorter swipe can also dismiss as a fling. The fling must be within the fling
                // bounds, more horizontal than vertical, in an allowed direction, and with deltaX
                // at least 20 % of the width (200 px here). It then dismisses toward the
                // velocity's sign.
                if (Math.abs(deltaX) > mViewWidth / mSwipeProportion && mSwiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (mMinFlingVelocity <= velocityX && velocityX <= mMaxFlingVelocity
                        && velocityY < velocityX && mSwiping && isSwipeDirectionValid(mVelocityTracker.getXVelocity())
                        && deltaX >= mViewWidth * 0.2f) {
                    dismiss = true;
                    dismissRight = mVelocityTracker.getXVelocity() > 0;
                }
                // A swipe that doesn't dismiss animates the view back to its start position and
                // full opacity; a tap that never became a swipe is left alone.
                if (dismiss) {
                    // dismiss
                    slideOutView(mSwipeDownView, mSwipeDownChild, mDownPosition, dismissRight);
                } else if (mSwiping) {
                    // cancel
                    ViewPropertyAnimator.animate(mSwipeDownView)
                            .translationX(0)
                            .alpha(1)
                            .setDuration(mAnimationTime)
                            .setListener(null);
                } // Else no action
                // Clears all per-gesture state so the next ACTION_DOWN starts fresh.
                mVelocityTracker = null;
                mDownX = 0;
                mSwipeDownView = null;
                mSwipeDownChild = null;
                mDownPosition = AbsListView.INVALID_POSITION;
                mSwiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Drag state 4: an item is being dragged
                if (mVelocityTracker == null || mSwipePaused || getDragState() == 4) {
                    break;
                }

                mVelocityTracker.addMovement(event);
                float deltaX = event.getRawX() - mDownX;
                if (isSwipeDirectionValid(deltaX)) {
                    if (Math.abs(deltaX) > mSlop) {
                        mSwiping = true;
                        requestDisallowInterceptTouchEvent(true);

                        // Cancel ListView's touch (un-highlighting the item), since we're starting dismiss
                        MotionEvent cancelEvent = MotionEvent.obtain(event);
                        final int actionHardMask = MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                        cancelEvent.setAction(actionHardMask);
                        super.onTouchEvent(cancelEvent);
                    }
                } else {
                    deltaX = 0f;
                    mDownX = event.getRawX();
                }
                if (mSwiping) {
                    ViewHelper.setTranslationX(mSwipeDownView, deltaX);
                    ViewHelper.setAlpha(mSwipeDownView, Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / mViewWidth)));
                    return true;
                }

                break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * This method calls the callback on a dismiss.
     */
    private void performDismiss(final View dismissView, final View listItemView, final int dismissPosition) {
        // The row's layout params are changed on each animation frame, then restored to this
        // starting height once all pending dismissals are delivered.
        final ViewGroup.LayoutParams lp = listItemView.getLayoutParams();
        final int originalListItemHeight = listItemView.getHeight();

        // Collapses the row from its current height to 1 pixel over the animation duration; each
        // frame's value is written to lp.height.
        ValueAnimator animator = ValueAnimator.ofInt(originalListItemHeight, 1)
                .setDuration(mAnimationTime);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                boolean lastAnimation = false;

                synchronized (mAnimationLock) {
                    --mDismissAnimationRefCount;
                    mAnimatedViews.remove(dismissView);
                    // Only the last finishing animation delivers callbacks, so items are not
                    // removed while other rows are still collapsing at positions that depend on
                    // them.
                    if (mDismissAnimationRefCount == 0) {
                        lastAnimation = true;
                    }
                }

                if (lastAnimation) {
                    // Iterates in descending position order; in SINGLE_POPUP style, earlier undo
                    // actions are discarded before each callback, so at most the last returned
                    // Undoable survives.
                    for (final PendingDismissData pendingDismiss : mPendingDismisses) {
                        if (mUndoStyle == UndoStyle.SINGLE_POPUP) {
                            for (Undoable undo : mUndoActions) {
                                undo.discard();
                            }
                            mUndoActions.clear();
                        }
                        try {
                            // An IndexOutOfBoundsException thrown by the callback is logged, and
                            // the remaining positions are still processed.
                            Undoable undo = mDismissCallback.onDismiss(SwipeAndDragListView.this, pendingDismiss.position);

                            if (undo != null) {
                                mUndoActions.add(undo);
                            }
                        } catch (IndexOutOfBoundsException ex) {
                            Log.e("", ex.getMessage());
                        }
                    }
                    if (!mUndoActions.isEmpty()) {
                        // Clearing the Snackbar makes getSnackBar build a new one, which the text
                        // and label are then written to.
                        snackbar = null;
                        changePopupText();
                        changeButtonLabel();
                        boolean getFinishingActivity = getContext() instanceof Activity;
                        // The Snackbar is not shown when the context is an Activity that is
                        // finishing.
                        if (!getFinishingActivity || getFinishingActivity &&  !((Activity) getContext()).isFinishing()) {
                            getSnackBar().show();
                        }
                    }
                    // Reset the dismissed views' appearance and height
                    for (PendingDismissData pendingDismiss : mPendingDismisses) {
                        // The recycled row views are returned to full opacity, zero offset and the
                        // saved height, so they can show other items.
                        ViewHelper.setAlpha(pendingDismiss.view, 1f);
                        ViewHelper.setTranslationX(pendingDismiss.view, 0);
                        ViewGroup.LayoutParams lp = pendingDismiss.childView.getLayoutParams();
                        lp.height = originalListItemHeight;
                        pendingDismiss.childView.setLayoutParams(lp);
                    }
                    // Emptied only after every pending dismissal has been delivered and reset.
                    mPendingDismisses.clear();
                }
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                lp.height = (Integer) valueAnimator.getAnimatedValue();
                listItemView.setLayoutParams(lp);
            }
        });

        // Registered before the animation starts, so the set already holds this row when
        // onAnimationEnd runs.
        mPendingDismisses.add(new PendingDismissData(dismissPosition, dismissView, listItemView));
        animator.start();
    }

    /**
     * Handles changing the text inside the popup, depending on the number and content of actions.
     */
    private void changePopupText() {
        String currentContentText;
        // Two or more actions show the count string; exactly one shows its title, or the default
        // text when the title is null; none gives null text.
        if (mUndoActions.size() > 1) {
            currentContentText = getResources().getString(R.string.n_items_deleted,
                    mUndoActions.size());
        } else if (mUndoActions.size() >= 1) {
            currentContentText = mUndoActions.get(mUndoActions.size() - 1).getTitle();
            if (currentContentText == null) {
                currentContentText = getResources().getString(R.string.item_deleted);
            }
        } else {
            currentContentText = null;
        }
        getSnackBar().setText(currentContentText);
    }

    /**
     * Handles changing the text inside the "Undo" button inside the popup, depending on the number
     * and content of actions.
     */
    private void changeButtonLabel() {
        String currentButtonLabelText;
        // "Undo all" is shown only in COLLAPSED_POPUP style with more than one action;
        // SINGLE_POPUP keeps at most one action.
        if ((mUndoActions.size() > 1 && mUndoStyle == UndoStyle.COLLAPSED_POPUP)) {
            currentButtonLabelText = getResources()
                    .getString(R.string.undo_all);
        } else {
            currentButtonLabelText = getResources()
                    .getString(R.string.undo);
        }

        getSnackBar().setAction(currentButtonLabelText, new UndoClickListener());
    }

    private class UndoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!mUndoActions.isEmpty()) {
                // SINGLE_POPUP undoes its one action. COLLAPSED_POPUP reverses the list and undoes
                // from newest to oldest, so the items come back in the reverse of the order they
                // were removed.
                switch (mUndoStyle) {
                    case SINGLE_POPUP:
                        mUndoActions.get(0).undo();
                        mUndoActions.clear();
                        break;
                    case COLLAPSED_POPUP:
                        Collections.reverse(mUndoActions);
                        for (Undoable undo : mUndoActions) {
                            undo.undo();
                        }
                        mUndoActions.clear();
                }
            }

            // Both branches clear the list, so after any undo the Snackbar is dismissed.
            if (mUndoActions.isEmpty()) {
                getSnackBar().dismiss();
            } else {
                snackbar = null;
                changePopupText();
                changeButtonLabel();
                getSnackBar().show();
            }
        }
    }

    private AbsListView.OnScrollListener makeScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Swipes pause only during SCROLL_STATE_TOUCH_SCROLL; flinging and idle states
                // allow them again.
                mSwipePaused = (scrollState ==
                        AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        };
    }

    private boolean isSwipeDirectionValid(float amount) {
        // The sign flips in RTL layouts. With START in a left-to-right layout, -40 gives -40 < 0,
        // which is valid, and +40 is rejected. In a right-to-left layout, +40 gives -1 * 40 < 0,
        // which is valid.
        int direction = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -1 : 1;
        switch (mSwipeDirection) {
            case START:
                return direction * amount < 0;
            case END:
                return direction * amount > 0;
            case BOTH:
            default:
                return true;
        }
    }
}
