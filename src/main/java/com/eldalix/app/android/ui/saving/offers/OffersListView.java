/*
 * Lets the user drag an offer row to the right, revealing a scissors ImageView inside the row, and
 * animates the row back when released. onTouchEvent drives the gesture: ACTION_DOWN hit-tests the
 * visible children, records the touched row and its swipeable view in two maps keyed by hash code,
 * and asks the behaviour delegate whether that position may swipe. ACTION_MOVE shifts the view by
 * two thirds of the finger travel once past the slop, and UP or CANCEL chooses
 * completeSwipeAnimated or cancelSwipeAnimated. The animation end callbacks report to the action
 * listener, then drop the map entries and the position from mActiveSwipeAnimations, which blocks
 * new swipes on a row still animating. A wrapping scroll listener runs the coach hint animation
 * whenever scrolling goes idle while setNeedsCoachAnimation(true) is in effect.
 */
package com.eldalix.app.android.ui.saving.offers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.collection.ArrayMap;

import com.eldalix.app.android.R;
import com.eldalix.app.core.logger.Logger;
import com.raizlabs.android.coreutils.events.Event;
import com.raizlabs.android.coreutils.functions.Delegate;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OffersListView extends ListView {

    /**
     * Added to the summed scissors frame durations to form the start delay of the slide-back phase
     * in completeSwipeAnimated.
     */
    private static final int ANIMATION_SHORT_PAUSE = 200; // pause in ms between the scissors animation and sliding the item back

    // Cached ViewConfiguration and system-wide constant values
    private float mSlop;
    /**
     * Scaled pixels per second from ViewConfiguration; compared with velocities computed in units
     * of 1000 ms, so both are in pixels per second.
     */
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    /**
     * The system short animation time in ms, used for each slide phase and for the cancel
     * spring-back.
     */
    private long mAnimationTime;

    // Fixed properties
    private int mViewWidth = 1; // below 2 means the width has not been read yet
    /**
     * True once a rightward move passes the slop in the current gesture; both completion paths
     * require it, and ACTION_MOVE then skips super so the list does not scroll.
     */
    private boolean mSwiping;
    private boolean mNeedsCoachAnimation;
    /**
     * Obtained only when ACTION_DOWN accepts a swipe; null makes ACTION_MOVE and ACTION_UP skip
     * all swipe handling.
     */
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    /**
     * Set when vertical travel passes the slop before a horizontal swipe starts, after which the
     * rest of the gesture is left to normal list scrolling.
     */
    private boolean mSwipingVertical;
    /**
     * Resting translationX that parks the scissors past the left edge: width 1080 and padding 24
     * give -1104.
     */
    private float mScissorsOffset;
    private float mScissorsPadding;
    /**
     * Zero or less means the whole row is the swipeable view.
     */
    private int mSwipingLayout; // Optional view ID to act as the swipeable item
    private final Event<Void> mCoachPreferenceSetEvent = new Event<>();// event to trigger the coach preference set event

    // Transient properties
    private int mDownPosition;
    /**
     * Keys into the maps below; they stay set after the entries are removed, so the has-current
     * checks then return false.
     */
    private int mCurrentSwipeDownViewInt;
    private int mCurrentSwipeDownRootInt;
    /**
     * Keyed by hash code so that each running animation, holding its own copied keys, still finds
     * its views after a new touch replaces the current keys.
     */
    private Map<Integer, View> mSwipeDownViewMap = new ArrayMap<>();
    private Map<Integer, View> mSwipeDownRootMap = new ArrayMap<>();
    /**
     * Cleared on ACTION_UP; the animations keep their own final copy.
     */
    private ImageView mScissorsView;
    private AnimationDrawable mScissorsAnimation;
    /**
     * Header-excluded positions with a running swipe animation; created in init, so it stays null
     * in edit mode.
     */
    private Set<Integer> mActiveSwipeAnimations;

    private OnItemSwipeBehaviorDelegate mItemShouldSwipeDelegate;
    private OnItemSwipeActionListener mSwipeActionListener;
    /**
     * Installed on super both in init and in setOnScrollListener, so the caller's listener only
     * ever receives events through this wrapper.
     */
    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(
                AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount
        ) {
            if (mProxyScrollListener != null && view != null) {
                mProxyScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (mProxyScrollListener != null && view != null) {
                mProxyScrollListener.onScrollStateChanged(view, scrollState);
            }

            // Each return to idle retries the coach animation; it does nothing once
            // mNeedsCoachAnimation is cleared.
            if (scrollState == SCROLL_STATE_IDLE) {
                doCoachAnimationForVisibleItem();
            }
        }
    };

    // Retain reference to listener passed in via setOnScrollListener() and set it as the member for
    // super's onScrollStateChanged event, thus chaining our custom behaviour inline to the given
    // listener.
    private AbsListView.OnScrollListener mProxyScrollListener;

    public OffersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    public OffersListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public OffersListView(Context context) {
        super(context);

        init(context);
    }

    /**
     * Springs the swipeable view back to 0 and the scissors to its resting offset together over
     * mAnimationTime, and does nothing without a current view entry or a scissors view. Keys and
     * position are copied into finals because ACTION_UP resets the fields right after this call
     * and the next touch may overwrite them.
     */
    private void cancelSwipeAnimated() {
        if (hasCurrentSwipeDownView() && mScissorsView != null) {
            final AnimatorSet set = new AnimatorSet();
            set.setDuration(mAnimationTime);

            final ImageView thisScissorsView = mScissorsView;
            final int thisSwipeDownViewInt = mCurrentSwipeDownViewInt;
            final int thisRootViewInt = mCurrentSwipeDownRootInt;
            final int thisDownPosition = mDownPosition;

            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // The listener runs before the entries are removed so it can receive the root;
                    // the root is null if checkRecycledView dropped it while the animation ran.
                    if (mSwipeActionListener != null) {
                        mSwipeActionListener.onSwipeCancelled(
                                OffersListView.this,
                                mSwipeDownRootMap.get(thisRootViewInt),
                                thisDownPosition
                        );
                    }

                    mSwipeDownRootMap.remove(thisRootViewInt);
                    mSwipeDownViewMap.remove(thisSwipeDownViewInt);
                    mActiveSwipeAnimations.remove(thisDownPosition);
                    // Translation 0 and alpha 0 hide the scissors; the next accepted ACTION_DOWN
                    // moves it back to the resting offset and shows it.
                    thisScissorsView.setTranslationX(0);
                    thisScissorsView.setAlpha(0f);
                }
            });

            set.play(ObjectAnimator.ofFloat(mSwipeDownViewMap.get(thisSwipeDownViewInt), "translationX", 0))
                    .with(ObjectAnimator.ofFloat(thisScissorsView, "translationX", mScissorsOffset));

            // Added before start so a touch on this row during the animation is refused.
            mActiveSwipeAnimations.add(thisDownPosition);
            set.start();
        }
    }

    /**
     * The delegate is asked at release time with the current root. The item first slides right by
     * the scissors width plus twice the padding, then slides back to 0 after a delay of the total
     * frame time plus 200 ms when the scissors animate, for example 10 frames of 50 ms give 700
     * ms.
     */
    private void completeSwipeAnimated() {
        boolean thisAnimateScissors = false;

        if (mItemShouldSwipeDelegate != null) {
            thisAnimateScissors = mItemShouldSwipeDelegate.onItemShouldAnimateScissors(
                    OffersListView.this, getCurrentSwipeDownRoot(), mDownPosition
            );
        }

        if (hasCurrentSwipeDownView() && mScissorsView != null) {
            final ImageView thisScissorsView = mScissorsView;
            final AnimationDrawable thisScissorsAnimation = mScissorsAnimation;

            final boolean animateScissors = thisAnimateScissors;
            final int thisDownPosition = mDownPosition;
            final int thisSwipeDownViewInt = mCurrentSwipeDownViewInt;
            final int thisRootViewInt = mCurrentSwipeDownRootInt;

            final AnimatorSet slideOutSet = new AnimatorSet();
            slideOutSet.setDuration(mAnimationTime);

            float containerSlideOffset;
            // For example, scissors width 120 and padding 16 give a slide of 152 pixels.
            containerSlideOffset = thisScissorsView.getWidth() + mScissorsPadding * 2;
            slideOutSet
            .play(ObjectAnimator.ofFloat(mSwipeDownViewMap.get(thisSwipeDownViewInt), "translationX", containerSlideOffset))
            .with(ObjectAnimator.ofFloat(thisScissorsView, "translationX", containerSlideOffset + mScissorsOffset));

            // Stays 0 without a drawable or when the delegate declines the scissors, so the item
            // returns without a pause.
            long scissorsDuration = 0;
            if (thisScissorsAnimation != null && animateScissors) {
                for (int i = 0; i < thisScissorsAnimation.getNumberOfFrames(); i++) {
                    scissorsDuration += thisScissorsAnimation.getDuration(i);
                }
            }

            final AnimatorSet slideBackSet = new AnimatorSet();
            slideBackSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);

                    // start does nothing while the drawable is running, so stopping first makes it
                    // replay from the first frame each time.
                    if (thisScissorsAnimation != null && animateScissors) {
                        thisScissorsAnimation.stop();
                        thisScissorsAnimation.start();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // Unlike the cancel path, the position is freed before the listener runs.
                    mActiveSwipeAnimations.remove(thisDownPosition);

                    if (mSwipeActionListener != null) {
                        mSwipeActionListener.onSwipeCompleted(
                                OffersListView.this,
                                mSwipeDownRootMap.get(thisRootViewInt),
                                thisDownPosition
                        );
                    }

                    mSwipeDownRootMap.remove(thisRootViewInt);
                    mSwipeDownViewMap.remove(thisSwipeDownViewInt);
                    thisScissorsView.setTranslationX(0);
                    thisScissorsView.setAlpha(0f);
                }
            });

            Animator swipeAnimator = ObjectAnimator.ofFloat(mSwipeDownViewMap.get(thisSwipeDownViewInt), "translationX", 0);
            swipeAnimator.setStartDelay(thisAnimateScissors ? scissorsDuration + ANIMATION_SHORT_PAUSE : 0);
            swipeAnimator.setDuration(mAnimationTime);

            // No start delay, so the scissors returns to rest while the item is still held out
            // during its delay.
            Animator scissorsAnimator = ObjectAnimator.ofFloat(thisScissorsView, "translationX", 0 + mScissorsOffset);
            scissorsAnimator.setDuration(mAnimationTime);

            slideBackSet.play(swipeAnimator).with(scissorsAnimator);

            final AnimatorSet swipeSequence = new AnimatorSet();
            // swipeSequence runs the slide-back phase only after the slide-out phase finishes.
            swipeSequence.play(slideBackSet).after(slideOutSet);

            // Added before start so the row cannot be touched into a new swipe until the whole
            // sequence ends.
            mActiveSwipeAnimations.add(thisDownPosition);
            swipeSequence.start();
        }
    }

    /**
     * Lets this view, which is not injected itself, obtain the Logger from Hilt's singleton
     * component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        Logger logger();
    }

    /**
     * Looked up through the application context on every call.
     */
    private HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HiltEntryPoint.class);
    }

    /**
     * Used only when super.onTouchEvent throws.
     */
    private Logger getLogger() {
        return getHiltEntryPoint().logger();
    }

    /**
     * Touch slop comes from a dimension resource rather than ViewConfiguration. In edit mode it
     * returns early, so the set and the scroll wrapper are never installed.
     */
    private void init(Context ctx) {
        if (isInEditMode()) {
            return;
        }
        ViewConfiguration vc = ViewConfiguration.get(ctx);
        mSlop = getResources().getDimension(R.dimen.WarehouseOffer_OffersListView_TouchSlop);
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        mAnimationTime = ctx.getResources().getInteger(android.R.integer.config_shortAnimTime);
        mActiveSwipeAnimations = new HashSet<Integer>();
        mScissorsPadding = getResources().getDimension(R.dimen.WarehouseOffer_ScissorAnimation_Padding_Sides);
        super.setOnScrollListener(mScrollListener);
    }

    /**
     * When convertView is the tracked root (found by its hash code), removes its root entry, its
     * view entry under both possible keys, and the given position from the active set. Running
     * animators are not stopped; their end callbacks then pass a null root to the listener.
     */
    public void checkRecycledView(View convertView, int position) {
        if (convertView.equals(mSwipeDownRootMap.get(convertView.hashCode()))) {
            mSwipeDownViewMap.remove(convertView.hashCode());
            // The swipeable child is stored under its own hash code, so that key must be removed
            // as well.
            View swipingView = mSwipingLayout > 0 ? convertView.findViewById(mSwipingLayout) : null;
            if (swipingView != null) {
                mSwipeDownViewMap.remove(swipingView.hashCode());
            }
            mSwipeDownRootMap.remove(convertView.hashCode());
            Log.d(getClass().getSimpleName(), "Recycled view found. Resetting touches");

            if (mActiveSwipeAnimations.contains(position)) {
                mActiveSwipeAnimations.remove(position);
            }
        }
    }

    /**
     * Nudges the swipeable view right by the coach distance and back while the clipping view makes
     * the same motion from its off-screen start: cell width 1080 and padding 16 give -1112.
     * Without a clipping view nothing runs and the flag stays set; otherwise the end clears the
     * flag and raises the coach event with null.
     */
    public void doCoachAnimation(View coachCell) {
        if(coachCell == null) {
            return;
        }

        View swipingView = mSwipingLayout > 0 ? coachCell.findViewById(mSwipingLayout) : coachCell;
        View clippingView = coachCell.findViewById(R.id.list_item_warehouse_offer_clippingAnimation);
        if (clippingView != null) {
            int coachDuration = getResources().getInteger(R.integer.WarehouseOffer_CoachAnimation_Length);
            float coachDistance = getResources().getDimensionPixelSize(R.dimen.WarehouseOffer_CoachAnimation_Distance);
            float clippingStartingPoint = -coachCell.getWidth() - (2*mScissorsPadding);

            // Alpha stays 1 after the animation, with the view back at its off-screen start.
            clippingView.setAlpha(1f);

            AnimatorSet coachSet = new AnimatorSet();

            ObjectAnimator swipingAnimator = ObjectAnimator.ofFloat(swipingView, "translationX", 0, coachDistance, 0);
            coachSet.play(swipingAnimator).with(ObjectAnimator.ofFloat(clippingView, "translationX", clippingStartingPoint, clippingStartingPoint + coachDistance, clippingStartingPoint));
            coachSet.setDuration(coachDuration);
            coachSet.setInterpolator(new AccelerateDecelerateInterpolator());

            coachSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    mNeedsCoachAnimation = false;
                    mCoachPreferenceSetEvent.raiseEvent(null);
                }
            });

            coachSet.start();
        }
    }

    public void doCoachAnimationForVisibleItem() {
        if (mNeedsCoachAnimation) {
            // Takes the third attached child, headers included; null when fewer are attached,
            // which doCoachAnimation ignores.
            View coachCell = getChildAt(2);
            doCoachAnimation(coachCell);
        }
    }

    protected View getCurrentSwipeDownRoot() {
        return mSwipeDownRootMap.get(mCurrentSwipeDownRootInt);
    }

    protected View getCurrentSwipeDownView() {
        return mSwipeDownViewMap.get(mCurrentSwipeDownViewInt);
    }

    protected boolean hasCurrentSwipeDownRoot() {
        return mSwipeDownRootMap.containsKey(mCurrentSwipeDownRootInt);
    }

    protected boolean hasCurrentSwipeDownView() {
        return mSwipeDownViewMap.containsKey(mCurrentSwipeDownViewInt);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Runs on every event until a usable width is read, also fixing the scissors resting
        // offset.
        if (mViewWidth < 2) {
            mViewWidth = getWidth();
            mScissorsOffset = -mViewWidth - mScissorsPadding;
        }

        // Computed for every action, but only MOVE and UP use it; for example, a finger moved from
        // 100 to 400 gives a delta of 200.
        float deltaX = (ev.getRawX() - mDownX) * 0.66666667f; // 2 pixels for every 3 they swipe
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int position = INVALID_POSITION;
                View child;

                // When user taps on a child view, set the tapped view as the swipeable view.
                Rect childRect = new Rect();
                int childCount = getChildCount();
                int[] listViewCoords = new int[2];
                // getHitRect is relative to this list, so the raw screen coordinates are shifted
                // by the list's screen position.
                getLocationOnScreen(listViewCoords);
                int x = (int) ev.getRawX() - listViewCoords[0];
                int y = (int) ev.getRawY() - listViewCoords[1];
                // Children before index getHeaderViewsCount() are never hit-tested.
                for (int i = getHeaderViewsCount(); i < childCount; i++) {
                    child = getChildAt(i);
                    if(child != null) {
                        child.getHitRect(childRect);
                        if (childRect.contains(x, y)) {
                            //Set the scissors view, if there is one
                            mScissorsView = (ImageView) child.findViewById(R.id.list_item_warehouse_offer_clippingAnimation);
                            if (mScissorsView != null) {
                                mScissorsAnimation = (AnimationDrawable) mScissorsView.getDrawable();
                            }

                            //If set up properly, set the actual swiping layout
                            if (mSwipingLayout > 0 && (child = child.findViewById(mSwipingLayout)) != null) {
                                setCurrentSwipeDownRoot(getChildAt(i));
                            } else {
                                child = getChildAt(i);
                                setCurrentSwipeDownRoot(child);
                            }
                            setCurrentSwipeDownView(child);
                            break;
                        }
                    }
                }

                //At this point check to see if we have a target here
                //if we do, then check to see if this item should swipe
                if (hasCurrentSwipeDownView()) {
                    View currentSwipeDownView = getCurrentSwipeDownView();
                    if(currentSwipeDownView != null && currentSwipeDownView.getParent() != null) {
                        try {
                            // getPositionForView counts headers; subtracting them gives the
                            // position handed to the delegate and stored in the active set.
                            position = getPositionForView(currentSwipeDownView) - getHeaderViewsCount();
                        } catch (NullPointerException e) {
                            // Position stays invalid.
                        }

                        // Recorded even when the swipe is refused so that vertical movement is
                        // still measured from here.
                        mDownY = ev.getRawY();

                        if (position != INVALID_POSITION) {
                            if ((mItemShouldSwipeDelegate == null || mItemShouldSwipeDelegate.onItemShouldSwipe(this, position)) && !mActiveSwipeAnimations.contains(position)) {
                                mDownX = ev.getRawX();
                                mDownPosition = position;
                                mVelocityTracker = VelocityTracker.obtain();
                                mVelocityTracker.addMovement(ev);

                                if (mScissorsView != null) {
                                    // The scissors is parked at its resting offset and shown as
                                    // soon as the swipe is accepted.
                                    mScissorsView.setTranslationX(mScissorsOffset);
                                    mScissorsView.setAlpha(1f);
                                }
                            } else {
                                // Entries of a row still animating are kept because its end
                                // callback needs them.
                                if (!mActiveSwipeAnimations.contains(position)) {
                                    mSwipeDownViewMap.remove(mCurrentSwipeDownViewInt);
                                    mSwipeDownRootMap.remove(mCurrentSwipeDownRootInt);
                                }
                            }

                        } else {
                            mSwipeDownViewMap.remove(mCurrentSwipeDownViewInt);
                            mSwipeDownRootMap.remove(mCurrentSwipeDownRootInt);
                        }
                    } else {
                        mSwipeDownViewMap.remove(mCurrentSwipeDownViewInt);
                        mSwipeDownRootMap.remove(mCurrentSwipeDownRootInt);
                    }
                }

                // The down event still reaches ListView so taps and scrolling keep working, and
                // true is returned so later events arrive.
                super.onTouchEvent(ev);
                return true; // allow swipes on items
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                    // Units of 1000 give pixels per second, matching the fling limits.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocityX = Math.abs(mVelocityTracker.getXVelocity());
                    float velocityY = Math.abs(mVelocityTracker.getYVelocity());

                    // && binds tighter than ||. With width 1080 it completes when the scaled drag
                    // exceeds 540, or on a fling within the velocity limits, faster horizontally
                    // than vertically, whose scaled drag is at least 216. ACTION_CANCEL is judged
                    // the same way as ACTION_UP.
                    if (Math
                            .abs(deltaX) > mViewWidth / 2 && mSwiping || (mMinFlingVelocity <= velocityX && velocityX <= mMaxFlingVelocity && velocityY < velocityX && mSwiping && deltaX >= (mViewWidth * 0.2f))) {
                        // Swiping right
                        completeSwipeAnimated();
                    } else {
                        // Cancel
                        cancelSwipeAnimated();
                    }
                }

                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                }

                // The current keys are not reset, so their map entries live on until the animation
                // end callbacks remove them.
                mScissorsView = null;
                mVelocityTracker = null;
                mDownX = 0;
                mDownY = 0;
                mDownPosition = ListView.INVALID_POSITION;
                mSwiping = false;
                mSwipingVertical = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Only counts before a horizontal swipe starts; once swiping, vertical drift is
                // ignored.
                if ((Math.abs(ev.getRawY() - mDownY)) > mSlop && mSwiping != true) {
                    mSwipingVertical = true;
                }

                if (mVelocityTracker == null || mSwipingVertical) {
                    break;
                }

                mVelocityTracker.addMovement(ev);
                ViewParent parent = getParent();
                if (parent != null) {
                    // Asked on every tracked move, even before the swipe passes the slop.
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                // Only rightward movement starts a swipe, and since deltaX is scaled, the finger
                // must travel 1.5 times the slop.
                if (Math
                        .abs(deltaX) > mSlop && deltaX > 0) { // allow you to move right only
                    mSwiping = true;
                    requestDisallowInterceptTouchEvent(true);

                    // Cancel ListView's touch (un-highlighting the item)
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);

                    // ListView receives a cancel built from the same event, keeping the pointer
                    // index, so it drops the pressed state and its own tap tracking.
                    cancelEvent.setAction(
                            MotionEvent.ACTION_CANCEL | (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    );

                    super.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (mSwiping) {
                    View currentSwipeDownView = getCurrentSwipeDownView();
                    if(currentSwipeDownView != null && currentSwipeDownView.getParent() != null) {
                        // Follows the scaled finger position with no upper clamp; the scissors
                        // moves by the same amount below.
                        currentSwipeDownView.setTranslationX(deltaX);
                    }

                    if(mScissorsView != null) {
                        mScissorsView.setTranslationX(mScissorsOffset + deltaX);
                    }
                    return true;
                }
                break;
            }
        }
        // Reached by UP, CANCEL, other actions and moves that are not swiping; a
        // NullPointerException from super is logged and the event reported unhandled.
        try {
            return super.onTouchEvent(ev);
        } catch (NullPointerException npe) {
            getLogger().error("OfferListView", "onTouchEvent error", npe);
            return false;
        }
    }

    public void registerForCoachEventChanges(Delegate<Void> coachEventChanges) {
        mCoachPreferenceSetEvent.addListener(coachEventChanges);
    }

    protected void setCurrentSwipeDownRoot(View view) {
        // Stores the view under its hash code and makes that key current; a later call replaces
        // the current key without removing the old entry.
        mCurrentSwipeDownRootInt = view.hashCode();
        mSwipeDownRootMap.put(mCurrentSwipeDownRootInt, view);
    }

    protected void setCurrentSwipeDownView(View view) {
        mCurrentSwipeDownViewInt = view.hashCode();
        mSwipeDownViewMap.put(mCurrentSwipeDownViewInt, view);
    }

    public void setNeedsCoachAnimation(boolean needsCoachAnimation) {
        mNeedsCoachAnimation = needsCoachAnimation;
    }

    public void setOnItemShouldSwipeDelegate(final OnItemSwipeBehaviorDelegate delegate) {
        mItemShouldSwipeDelegate = delegate;
    }

    public void setOnItemSwipeActionListener(final OnItemSwipeActionListener listener) {
        mSwipeActionListener = listener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // A null listener simply stops forwarding while the coach handling keeps running.
        mProxyScrollListener = l;
        // This class needs to know when the list is scrolling as well; pass an inline delegate to
        // super's setOnScrollListener fn that proxies the listener passed in as well as taking
        // custom actions.
        super.setOnScrollListener(mScrollListener);
    }

    /**
     * Call this method to set the id defined
     * as swipeable in the child layout.
     *
     * @param swipingLayoutId id of the swipeable view inside each item
     * @return this list view
     */
    public OffersListView setSwipingLayout(int swipingLayoutId) {
        // Only values above zero are used; each lookup by this id searches the touched row.
        mSwipingLayout = swipingLayoutId;
        return this;
    }

    public void unregisterForCoachEventChanges(Delegate<Void> coachEventChanges) {
        mCoachPreferenceSetEvent.removeListener(coachEventChanges);
    }

    /**
     * Both callbacks run when the animation ends; swipeDownRoot is null if the row was recycled in
     * the meantime.
     */
    public interface OnItemSwipeActionListener {
        void onSwipeCancelled(OffersListView offersListView, View swipeDownRoot, int position);

        void onSwipeCompleted(OffersListView offersListView, View swipeDownRoot, int position);
    }

    /**
     * onItemShouldSwipe is asked on ACTION_DOWN with a header-excluded position;
     * onItemShouldAnimateScissors is asked on release, before the completion animation starts.
     */
    public interface OnItemSwipeBehaviorDelegate {
        boolean onItemShouldAnimateScissors(OffersListView offersListView, View swipeDownRoot, int position);

        boolean onItemShouldSwipe(OffersListView offersListView, int position);
    }
}
