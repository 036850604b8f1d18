/*
 * A ListView whose rows can be dragged to the right, with a scissors image sliding alongside the
 * row. When the finger lifts, the swipe either completes or springs back, and the result is
 * reported through OnItemSwipeActionListener. onTouchEvent finds the touched row on ACTION_DOWN
 * and stores its root and draggable view in hash-keyed maps, moves them on ACTION_MOVE, and on
 * ACTION_UP or ACTION_CANCEL calls completeSwipeAnimated or cancelSwipeAnimated, which copy the
 * current state into locals before the touch fields are reset. mActiveSwipeAnimations holds the
 * positions whose animations are still running, and checkRecycledView drops the stored state for
 * rows that are reused. Separately, a coach animation nudges the third attached child when
 * scrolling goes idle, through an internal scroll listener that also forwards to any listener set
 * from outside.
 */
package com.eldalix.app.android.offers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.eldalix.app.android.R;
import com.raizlabs.android.coreutils.events.Event;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.logging.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OffersListView extends ListView {
    /**
     * Extra pause in milliseconds between the end of the scissors frames and the row sliding back
     * in completeSwipeAnimated.
     */
    private static final int ANIMATION_SHORT_PAUSE = 200;
    /**
     * Adapter position of the row under the current gesture, with header rows subtracted; it is
     * INVALID_POSITION between gestures.
     */
    private int mDownPosition;
    /**
     * Raw screen X of the armed touch down, reset to 0 after each gesture; onTouchEvent measures
     * dx from it.
     */
    private float mDownX;
    private float mDownY;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    /**
     * The resource id of the view that is moved during a swipe.
     */
    private int mSwipingLayout;

    /**
     * True once a rightward drag has passed mSlop in this gesture; both completion rules on
     * release require it.
     */
    private boolean mSwiping;
    /**
     * Starts at 1 so the first touch event reads the real width; any value below 2 counts as not
     * yet measured, so the width is read again while the view still reports 0.
     */
    private int mViewWidth = 1;
    private long mAnimationTime;
    /**
     * Drag threshold read from an app dimension, not from ViewConfiguration's touch slop.
     */
    private float mSlop;
    private ImageView mScissorsView;
    /**
     * Resting scissors translation: one view width plus padding to the left. During a drag the
     * scissors move from here by dx.
     */
    private float mScissorsOffset;
    private float mScissorsPadding;
    private AnimationDrawable mScissorsAnimation;
    /**
     * The listener informed when a swipe completes or is cancelled
     */
    private OnItemSwipeActionListener mSwipeActionListener;
    private OnItemSwipeBehaviorDelegate mItemShouldSwipeDelegate;
    /**
     * Adapter positions whose complete or cancel animation is still running; ACTION_DOWN refuses
     * to arm a swipe on any of them.
     */
    private Set<Integer> mActiveSwipeAnimations;
    /**
     * Draggable views and row roots keyed by hashCode, so a finished gesture's views stay
     * reachable by its animation listeners while a new gesture sets new current keys.
     */
    private Map<Integer, View> mSwipeDownViewMap = new HashMap<>();
    private Map<Integer, View> mSwipeDownRootMap = new HashMap<>();
    /**
     * Keys of the most recent touched row in the two maps; they are overwritten on each hit in
     * ACTION_DOWN.
     */
    private int mCurrentSwipeDownViewInt;
    private int mCurrentSwipeDownRootInt;
    private VelocityTracker mVelocityTracker;
    /**
     * Set when the finger moves vertically past mSlop before a swipe has started; it blocks
     * swiping until the gesture ends.
     */
    private boolean mSwipingVertical;
    // The externally set listener that scroll callbacks are forwarded to
    private AbsListView.OnScrollListener mProxyScrollListener;
    // The event that occurs on a completion of a coach's animation
    private Event<Void> mCoachPreferenceSetEvent = new Event<>();
    // If the coach animation is needed
    private boolean mNeedsCoachAnimation;

    public OffersListView(Context context) {
        super(context);
        init(context);
    }

    public OffersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OffersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Sets up the necessary fields
     */
    private void init(Context context) {
        // In the layout editor preview, init stops here, so the thresholds, the animation set and
        // the scroll listener are left unset.
        if (isInEditMode()) return;

        final ViewConfiguration vc = ViewConfiguration.get(context);
        mSlop = getResources().getDimension(R.dimen.WarehouseOffer_OffersListView_TouchSlop);
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        mAnimationTime = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        mActiveSwipeAnimations = new HashSet<>();
        mScissorsPadding = getResources().getDimension(R.dimen.WarehouseOffer_ScissorAnimation_Padding_Sides);

        // Calls super directly, because going through the override would store mScrollListener as
        // its own proxy, and every scroll callback would then forward to itself endlessly.
        super.setOnScrollListener(mScrollListener);
    }

    /**
     * Checks to see if this swipe down view has been recycled and we need to reset touches
     */
    public void checkRecycledView(View view, int position) {
        // A view counts as stale only when it is the very root stored under its own hash. Its
        // entry, its draggable child's entry and the running-animation mark for position are then
        // removed, so the reused row can be swiped again.
        if (view.equals(mSwipeDownRootMap.get(view.hashCode()))) {
            // This is a recycled view
            mSwipeDownViewMap.remove(view.hashCode());
            View swipableView = mSwipingLayout > 0 ? view.findViewById(mSwipingLayout) : null;
            if (swipableView != null) {
                mSwipeDownViewMap.remove(swipableView.hashCode());
            }
            mSwipeDownRootMap.remove(view.hashCode());
            Logger.d(getClass().getSimpleName(), "Recycled view found. Resetting touches");
            if (mActiveSwipeAnimations.contains(position)) {
                mActiveSwipeAnimations.remove(position);
            }
        }
    }

    /**
     * Sets the listener to when the swipe completes
     */
    public void setOnItemSwipeActionListener(OnItemSwipeActionListener onSwipeListener) {
        mSwipeActionListener = onSwipeListener;
    }

    /**
     * Sets the delegate used to determine when a swipe action should be initiated based on the position
     * within the list the swipe starts
     */
    public void setOnItemShouldSwipeDelegate(OnItemSwipeBehaviorDelegate listener) {
        mItemShouldSwipeDelegate = listener;
    }

    /**
     * Sets the needs coach animation variable. This is used whether something needs the animation; however, after an initial
     * rendering it will be set to false
     */
    public void setNeedsCoachAnimation(boolean needsAnimation) {
        mNeedsCoachAnimation = needsAnimation;
    }

    /**
     * Registers the delegate for the completion of the coach animation
     */
    public void registerForCoachEventChanges(Delegate<Void> delegate) {
        mCoachPreferenceSetEvent.addListener(delegate);
    }

    /**
     * Unregisters the delegate from event changes
     */
    public void unregisterForCoachEventChanges(Delegate<Void> delegate) {
        mCoachPreferenceSetEvent.removeListener(delegate);
    }

    /**
     * Sets the resource id of the view that should be dragged horizontally instead of the entire item.
     *
     * @return The current list view, for chaining methods
     */
    public OffersListView setSwipingLayout(int viewID) {
        // The id is read on the next touch down and by the coach animation; an id of 0 or less
        // makes the whole row move.
        mSwipingLayout = viewID;
        return this;
    }


    /**
     * These accessors resolve the current gesture's views through the maps; once an animation end
     * removes an entry, the has methods return false and the getters return null.
     */
    protected View getCurrentSwipeDownRoot() {
        return mSwipeDownRootMap.get(mCurrentSwipeDownRootInt);
    }

    protected View getCurrentSwipeDownView() {
        return mSwipeDownViewMap.get(mCurrentSwipeDownViewInt);
    }

    protected void setCurrentSwipeDownRoot(View view) {
        mCurrentSwipeDownRootInt = view.hashCode();
        mSwipeDownRootMap.put(mCurrentSwipeDownRootInt, view);
    }

    protected void setCurrentSwipeDownView(View view) {
        mCurrentSwipeDownViewInt = view.hashCode();
        mSwipeDownViewMap.put(mCurrentSwipeDownViewInt, view);
    }

    protected boolean hasCurrentSwipeDownView() {
        return mSwipeDownViewMap.containsKey(mCurrentSwipeDownViewInt);
    }

    protected boolean hasCurrentSwipeDownRoot() {
        return mSwipeDownRootMap.containsKey(mCurrentSwipeDownRootInt);
    }

    /**
     * Slides the row and the scissors right together for mAnimationTime, then returns both. When
     * the delegate asks for the scissors animation, the row waits for the scissors frames plus
     * ANIMATION_SHORT_PAUSE before returning. Listener notification and cleanup run when the
     * return finishes.
     */
    private void completeSwipeAnimated() {

        // Final so the animation listener can use it
        final boolean animateScissors = mItemShouldSwipeDelegate != null
                ? mItemShouldSwipeDelegate.onItemShouldAnimateScissors(this, getCurrentSwipeDownRoot(), mDownPosition)
                : false;

        // Returns early, with no listener call, when the row's view has already been removed from
        // the map or the touched row had no scissors image.
        if (!hasCurrentSwipeDownView() || mScissorsView == null)
            return;


        // Cache the current state for use when the animations run and complete
        final AnimationDrawable thisScissorsAnimation = mScissorsAnimation;
        final ImageView thisScissorsView = mScissorsView;
        final int thisDownPosition = mDownPosition;
        final int thisSwipeDownViewInt = mCurrentSwipeDownViewInt;
        final int thisRootViewInt = mCurrentSwipeDownRootInt;

        final AnimatorSet set = new AnimatorSet();
        set.setDuration(mAnimationTime);
        // Scissors 100 px wide with 12 px padding give a 124 px move for both the row and the
        // scissors.
        float translation = thisScissorsView.getWidth() + mScissorsPadding * 2.0f;
        AnimatorSet.Builder animationSet = set.play(ObjectAnimator.ofFloat(mSwipeDownViewMap.get(thisSwipeDownViewInt), "translationX", translation));
        animationSet.with(ObjectAnimator.ofFloat(thisScissorsView, "translationX", mScissorsOffset + translation));

        // Total length of the scissors frame animation; with frames of 100, 100 and 150 ms it is
        // 350 ms, so the row waits 550 ms before sliding back.
        long after = 0L;
        if (thisScissorsAnimation != null && animateScissors) {
            for (int i = 0; i < thisScissorsAnimation.getNumberOfFrames(); i++) {
                after += thisScissorsAnimation.getDuration(i);
            }
        }

        AnimatorSet completeAnimationSet = new AnimatorSet();
        completeAnimationSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                if (thisScissorsAnimation != null && animateScissors) {
                    // Stopping first makes the frame animation restart from its first frame even
                    // if it has run before.
                    thisScissorsAnimation.stop();
                    thisScissorsAnimation.start();
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                mActiveSwipeAnimations.remove(thisDownPosition);
                if (mSwipeActionListener != null) {
                    // The root is looked up before its entry is removed below; it is null if
                    // checkRecycledView already dropped it.
                    mSwipeActionListener.onSwipeCompleted(OffersListView.this, mSwipeDownRootMap.get(thisRootViewInt), thisDownPosition);
                }

                mSwipeDownRootMap.remove(thisRootViewInt);
                mSwipeDownViewMap.remove(thisSwipeDownViewInt);

                // Leaves the scissors hidden at zero translation; ACTION_DOWN moves them back to
                // mScissorsOffset and makes them visible on the next armed touch.
                thisScissorsView.setTranslationX(0);
                thisScissorsView.setAlpha(0.0f);

            }

        });

        ObjectAnimator rowItemAnimation = ObjectAnimator.ofFloat(mSwipeDownViewMap.get(thisSwipeDownViewInt), "translationX", 0);
        // Only the row waits; the scissors start returning at once, and the return set ends when
        // both have finished.
        rowItemAnimation.setStartDelay(animateScissors ? after + ANIMATION_SHORT_PAUSE : 0L);
        rowItemAnimation.setDuration(mAnimationTime);
        ObjectAnimator scissorsAnimation = ObjectAnimator.ofFloat(thisScissorsView, "translationX", 0 + mScissorsOffset);
        scissorsAnimation.setDuration(mAnimationTime);
        animationSet = completeAnimationSet.play(rowItemAnimation);
        animationSet.with(scissorsAnimation);

        AnimatorSet chainedAnimationSet = new AnimatorSet();
        // The return set starts only after the outward set ends.
        chainedAnimationSet.play(completeAnimationSet).after(set);
        // Marking the position before starting blocks a new swipe on this row until onAnimationEnd
        // removes the mark.
        mActiveSwipeAnimations.add(thisDownPosition);
        chainedAnimationSet.start();
    }

    /**
     * Springs the row back to zero and the scissors back to mScissorsOffset, then reports
     * onSwipeCancelled and clears the same state as a completed swipe. It also runs for an armed
     * touch released without dragging, so a plain tap on a swipeable row reports a cancel.
     */
    private void cancelSwipeAnimated() {
        if (!hasCurrentSwipeDownView() || mScissorsView == null)
            return;

        AnimatorSet set = new AnimatorSet();
        set.setDuration(mAnimationTime);

        final ImageView thisScissorsView = mScissorsView;
        final int thisSwipeDownViewInt = mCurrentSwipeDownViewInt;
        final int thisRootViewInt = mCurrentSwipeDownRootInt;
        final int thisDownPosition = mDownPosition;

        AnimatorSet.Builder animationSet = set.play(ObjectAnimator.ofFloat(mSwipeDownViewMap.get(thisSwipeDownViewInt), "translationX", 0));
        animationSet.with(ObjectAnimator.ofFloat(thisScissorsView, "translationX", mScissorsOffset));

        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mSwipeActionListener != null) {
                    mSwipeActionListener.onSwipeCancelled(OffersListView.this, mSwipeDownRootMap.get(thisRootViewInt), thisDownPosition);
                }

                mSwipeDownRootMap.remove(thisRootViewInt);
                mSwipeDownViewMap.remove(thisSwipeDownViewInt);
                mActiveSwipeAnimations.remove(thisDownPosition);

                thisScissorsView.setTranslationX(0);
                thisScissorsView.setAlpha(0.0f);
            }

        });

        mActiveSwipeAnimations.add(mDownPosition);
        set.start();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mViewWidth < 2) {
            mViewWidth = getWidth();
            mScissorsOffset = -mViewWidth - mScissorsPadding;
        }

        // Distance we travel
        final float dx = (ev.getRawX() - mDownX) * (2.0f / 3.0f);

        switch (ev.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:

                final Rect rect = new Rect();

                int childCount = getChildCount();
                final int[] listViewCoordinates = new int[2];
                getLocationOnScreen(listViewCoordinates);
                // Raw coordinates minus the list's screen location give list-relative coordinates,
                // the same space as each child's hit rectangle.
                int x = (int) ev.getRawX() - listViewCoordinates[0];
                int y = (int) ev.getRawY() - listViewCoordinates[1];

                //  Iterate through all the children to determine which should be fired when a motion is ended.
                for (int i = Math.max(0, getHeaderViewsCount() - getFirstVisiblePosition()); i < childCount; i++) {
                    View child = getChildAt(i);
                    if (child != null) {
                        //  Get the hit rectangle
                        child.getHitRect(rect);

                        if (rect.contains(x, y)) {

                            //  We have a hit
                            mScissorsView = (ImageView) child.findViewById(R.id.list_item_warehouse_offer_clippingAnimation);
                            if (mScissorsView != null) {
                                mScissorsAnimation = (AnimationDrawable) mScissorsView.getDrawable();
                            }

                            // Without a swiping layout id, or if the row lacks that child, the
                            // whole row is dragged.
                            View swipableView = mSwipingLayout > 0 ? child.findViewById(mSwipingLayout) : null;

                            if (swipableView != null) {
                                setCurrentSwipeDownRoot(child);
                                setCurrentSwipeDownView(swipableView);
                            } else {
                                setCurrentSwipeDownRoot(child);
                                setCurrentSwipeDownView(child);
                            }
                            break;
                        }
                    }
                }

                if (hasCurrentSwipeDownView()) {
                    View selectedView = getCurrentSwipeDownView();
                    if (selectedView != null && selectedView.getParent() != null) {
                        int downPosition = ListView.INVALID_POSITION;
                        try {
                            // Positions given to the delegate, the listener and
                            // mActiveSwipeAnimations exclude header rows.
                            downPosition = getPositionForView(selectedView) - getHeaderViewsCount();
                        } catch (NullPointerException e) {
                            // The position stays invalid
                        }

                        // mDownY is recorded even when no swipe is armed, so the vertical check in
                        // ACTION_MOVE still measures from this touch.
                        mDownY = ev.getRawY();
                        // Arming needs a valid position, approval from the delegate and no running
                        // animation on that row. The velocity tracker created here also serves as
                        // the armed flag for ACTION_MOVE and ACTION_UP.
                        boolean shouldSwipe = downPosition != ListView.INVALID_POSITION && (mItemShouldSwipeDelegate == null || mItemShouldSwipeDelegate.onItemShouldSwipe(this, downPosition));
                        if (shouldSwipe && !mActiveSwipeAnimations.contains(downPosition)) {
                            mDownX = ev.getRawX();
                            mDownPosition = downPosition;
                            mVelocityTracker = VelocityTracker.obtain();
                            mVelocityTracker.addMovement(ev);
                            if (mScissorsView != null) {
                                mScissorsView.setTranslationX(mScissorsOffset);
                                mScissorsView.setAlpha(1.0f);
                            }
                        } else if (!mActiveSwipeAnimations.contains(downPosition)) {
                            mSwipeDownViewMap.remove(mCurrentSwipeDownViewInt);
                            mSwipeDownRootMap.remove(mCurrentSwipeDownRootInt);
                        }
                    } else {
                        mSwipeDownViewMap.remove(mCurrentSwipeDownViewInt);
                        mSwipeDownRootMap.remove(mCurrentSwipeDownRootInt);
                    }
                }

                // Passing the down event to ListView keeps normal presses and scrolling working,
                // and returning true keeps the rest of the gesture coming here.
                super.onTouchEvent(ev);
                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                boolean shouldAnimate = false;
                if (mVelocityTracker != null) {
                    // Get velocity
                    mVelocityTracker.addMovement(ev);
                    // Velocities are in pixels per second, the same units as the fling limits from
                    // ViewConfiguration.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocityX = Math.abs(mVelocityTracker.getXVelocity());
                    float velocityY = Math.abs(mVelocityTracker.getYVelocity());

                    // With a 1000 px wide list, dx above 500 completes the swipe. A fling within
                    // the limits that is more horizontal than vertical completes it from dx 200.
                    if (    // We traveled more than 1/2 the width
                            (dx > mViewWidth / 2 && mSwiping) ||
                                    // Or we traveled with a fling
                                    (mMinFlingVelocity <= velocityX && velocityX <= mMaxFlingVelocity && velocityY < velocityX && mSwiping && dx >= mViewWidth * 0.20f)) {
                        // Animate
                        shouldAnimate = true;
                    }

                    if (shouldAnimate) {
                        completeSwipeAnimated();
                    } else {
                        cancelSwipeAnimated();
                    }
                }
            }

            // Reached by falling through from the block above for both ACTION_UP and
            // ACTION_CANCEL; the reset runs after the animation methods have copied what they
            // need.
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
            }

            mScissorsView = null;
            mVelocityTracker = null;
            mDownX = 0;
            mDownY = 0;
            mDownPosition = ListView.INVALID_POSITION;
            mSwiping = false;
            mSwipingVertical = false;
            // The break leads to super.onTouchEvent, so ListView also sees the up or cancel event.
            break;

            case MotionEvent.ACTION_MOVE: {

                // Checked only before the swipe starts, so vertical drift during an active swipe
                // is tolerated.
                if (Math.abs(ev.getRawY() - mDownY) > mSlop && !mSwiping) {
                    // Too much vertical movement
                    mSwipingVertical = true;
                }

                // A null tracker means this gesture was never armed, so ListView handles the move
                // as usual.
                if (mVelocityTracker == null || mSwipingVertical) {
                    break;
                }
                mVelocityTracker.addMovement(ev);

                // Keep the parent from intercepting the touch events
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                // Start the swipe if we've traveled a certain distance to the right
                if (Math.abs(dx) > mSlop && dx > 0) {
                    mSwiping = true;

                    requestDisallowInterceptTouchEvent(true);

                    // Cancel the list's own touch handling
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (ev.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    super.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (!mSwiping) {
                    break;
                }

                // Animate the item if it has started
                if (getCurrentSwipeDownView() != null) {
                    // The row follows dx directly, so its position tracks two thirds of the
                    // finger's travel.
                    getCurrentSwipeDownView().setTranslationX(dx);
                }

                if (mScissorsView != null) {
                    mScissorsView.setTranslationX(mScissorsOffset + dx);
                }

                // Consuming the move keeps ListView from scrolling while the row is dragged.
                return true;
            }
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Invokes the coach animation on the third visible child if it is still needed
     */
    public void doCoachAnimationForVisibleItem() {

        if (!mNeedsCoachAnimation) {
            //  Not needed
            return;
        }

        // getChildAt(2) is the third attached child, header rows included, and null if fewer than
        // three are attached; doCoachAnimation then does nothing.
        View view = getChildAt(2);

        doCoachAnimation(view);
    }

    /**
     * Invoke the animation for the provided view
     *
     * @param view the view
     */
    public void doCoachAnimation(View view) {
        if (view == null)
            return;

        // With a swiping layout id, only that child moves; otherwise the whole row does.
        View animationView = mSwipingLayout > 0 ? view.findViewById(mSwipingLayout) : view;
        View clipView = view.findViewById(R.id.list_item_warehouse_offer_clippingAnimation);

        // Rows without the clipping view get no coach animation and the flag stays set, so a later
        // idle scroll tries again.
        if (clipView == null) {
            return;
        }

        int animationDuration = getResources().getInteger(R.integer.WarehouseOffer_CoachAnimation_Length);
        //  The distance the view moves
        float viewTranslation = getResources().getDimensionPixelSize(R.dimen.WarehouseOffer_CoachAnimation_Distance);
        // Starts the scissors one view width plus twice the padding to the left of their resting
        // place in the row.
        float offset = -view.getWidth() - mScissorsPadding * 2.0f;
        clipView.setAlpha(1.0f);

        AnimatorSet coachAnimation = new AnimatorSet();
        // Both views travel out by the coach distance and back along the same path over one
        // duration, so the scissors keep their spacing from the row.
        coachAnimation.play(ObjectAnimator.ofFloat(animationView, "translationX", 0, viewTranslation, 0)).with(
                ObjectAnimator.ofFloat(clipView, "translationX", offset, offset + viewTranslation, offset)
        );
        coachAnimation.setDuration(animationDuration);
        coachAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        coachAnimation.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clearing the flag makes later idle scrolls skip the coach animation; the event
                // then tells registered delegates, with a null payload, that the animation has
                // played.
                mNeedsCoachAnimation = false;
                mCoachPreferenceSetEvent.raiseEvent(null);
            }
        });

        coachAnimation.start();
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // The caller's listener becomes the proxy while the internal one stays installed, so the
        // coach checks on idle scroll keep working alongside it.
        mProxyScrollListener = l;
        super.setOnScrollListener(mScrollListener);
    }

    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (mProxyScrollListener != null) {
                mProxyScrollListener.onScrollStateChanged(view, scrollState);
            }

            // Each return to idle tries the coach animation, which runs only while
            // mNeedsCoachAnimation is set.
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                doCoachAnimationForVisibleItem();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mProxyScrollListener != null) {
                mProxyScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    };

    /**
     * Responsible for the interaction with external objects for updating about a swipe action
     */
    public interface OnItemSwipeActionListener {
        /**
         * Fired when a swipe action is completed
         */
        void onSwipeCompleted(OffersListView listView, View rootView, int upDownPosition);

        /**
         * Fired when a swipe action is cancelled
         */
        void onSwipeCancelled(OffersListView listView, View rootView, int upDownPosition);
    }

    /**
     * Responsible for how a swipe should react. Unless specified, a swipe is always allowed.
     */
    public interface OnItemSwipeBehaviorDelegate {
        /**
         * Determines whether an item should swipe. By default all items swipe
         */
        boolean onItemShouldSwipe(OffersListView listView, int position);

        /**
         * Determines whether the scissors should be animated on a successful swipe
         *
         * @param listView The list view the row belongs to
         * @param rootView The instance the touch happened on.
         * @param position The position in the adapter that received the touch
         * @return <code>true</code> if the scissor is animated on a successful swipe, otherwise <code>false</code>
         */
        boolean onItemShouldAnimateScissors(OffersListView listView, View rootView, int position);
    }

}
