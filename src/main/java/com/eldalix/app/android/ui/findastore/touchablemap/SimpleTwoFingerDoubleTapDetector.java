/*
 * Recognises two-finger single and double taps in a stream of touch events and reports them
 * through the two abstract callbacks that a subclass supplies. onTouchEvent keeps a start time and
 * counts the lifts made while exactly two pointers are down. On the final ACTION_UP it calls back
 * if that count is 1 or 2 and the start time is less than TIMEOUT old.
 */
package com.eldalix.app.android.ui.findastore.touchablemap;

import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class SimpleTwoFingerDoubleTapDetector {

    private static final String TAG = "TwoFingerDoubleTap"; // Tag for logging

    /**
     * Callback invoked when the user performs a Two-finger Double-tap gesture.
     */
    public abstract void onTwoFingerDoubleTap();

    /**
     * Callback invoked when the user performs a Two-finger Single-tap gesture.
     */
    public abstract void onTwoFingerSingleTap();

    /**
     * The platform double-tap timeout plus 100 ms. With a 300 ms timeout this gives 400 ms from
     * the first finger down to the last finger up.
     */
    private final int TIMEOUT = ViewConfiguration.getDoubleTapTimeout() + 100;
    /**
     * Zero means no gesture is in progress. It returns to zero after a double tap, or when a
     * finger is lifted while three or more are down.
     */
    private long mFirstDownTime = 0;
    private byte mTwoFingerTapCount = 0;

    private void reset(long time) {
        mFirstDownTime = time;
        mTwoFingerTapCount = 0;
    }

    public boolean onTouchEvent(MotionEvent event) {
        try {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;

                case MotionEvent.ACTION_DOWN:
                    // Start timing from the first finger down, unless a gesture is still in progress.
                    if (mFirstDownTime == 0 || event.getEventTime() - mFirstDownTime > TIMEOUT) {
                        // For ACTION_DOWN the down time equals the event time, so the start is the
                        // moment the first finger touches.
                        reset(event.getDownTime());
                    }
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    // Count the number of taps
                    int pointerIndexUp = event.getActionIndex();
                    if (pointerIndexUp == -1 || pointerIndexUp >= event.getPointerCount()) {
                        Log.e(TAG, "Invalid pointer index in ACTION_POINTER_UP: " + pointerIndexUp);
                        return false;
                    }
                    if (event.getPointerCount() == 2) {
                        // getPointerCount still includes the finger being lifted, so a count of 2
                        // means a two-finger tap is ending. For example, one tap makes this 1, and
                        // a second tap within TIMEOUT makes it 2.
                        mTwoFingerTapCount++;
                    } else {
                        mFirstDownTime = 0;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    int pointerIndex = event.getActionIndex();
                    if (pointerIndex == -1 || pointerIndex >= event.getPointerCount()) {
                        Log.e(TAG, "Invalid pointer index in ACTION_UP: " + pointerIndex);
                        return false;
                    }
                    if (mTwoFingerTapCount == 1 && (event.getEventTime() - mFirstDownTime < TIMEOUT)) {
                        onTwoFingerSingleTap();
                        // The start time is kept, so a second tap within TIMEOUT counts on to a double tap.
                        return true;
                    }
                    if (mTwoFingerTapCount == 2 && (event.getEventTime() - mFirstDownTime < TIMEOUT)) {
                        onTwoFingerDoubleTap();
                        mFirstDownTime = 0;
                        return true;
                    }
                    break;

                default:
                    break;
            }
        } catch (IllegalArgumentException e) {
            // Exceptions are logged and swallowed, and the event is reported as not handled.
            Log.e(TAG, "IllegalArgumentException in onTouchEvent: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Unexpected exception in onTouchEvent: " + e);
        }
        return false;
    }
}
