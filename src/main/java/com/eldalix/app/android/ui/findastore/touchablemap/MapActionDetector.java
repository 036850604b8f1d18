/*
 * Turns raw map touch events into app-wide broadcasts, using the MapIntent actions, for a finished
 * gesture, the start of a pan or pinch-zoom, a single tap and a double tap. dispatchTouchEvent
 * must see every event: ACTION_DOWN clears the gesture flags, copies the down event and records
 * the camera zoom, and later moves compare against these. The GestureDetector callbacks onScroll
 * and onFling share the scrolled flag and the panning timer with it. Every handler returns false,
 * which leaves the events for the map to handle.
 */
package com.eldalix.app.android.ui.findastore.touchablemap;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.GoogleMap;

import java.util.Timer;
import java.util.TimerTask;

public class MapActionDetector extends GestureDetector.SimpleOnGestureListener {

    private final Context mContext;
    private final GoogleMap mMap;
    /**
     * Pooled copy of the latest ACTION_DOWN event, which hasMovedEnough measures distances from.
     */
    private MotionEvent mOriginalEvent;

    boolean scrolled = false;

    /**
     * Each PANNING broadcast is posted from a new Timer with zero delay, so it runs on that
     * timer's thread. The previous timer is cancelled first, so at most one task is pending.
     */
    private Timer mPanningTimer = new Timer();
    boolean zoomed = false;
    boolean sendBroadcast = false;
    float initZoom;
    /**
     * Stays true until the first move that counts as a zoom or a pan, so only that move sets
     * sendBroadcast.
     */
    boolean firstMove = true;

    /**
     * @param context The activity
     * @param map     The GoogleMap
     */
    public MapActionDetector(Context context, GoogleMap map) {
        this.mContext = context;
        this.mMap = map;
    }

    public boolean dispatchTouchEvent(MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (scrolled || zoomed) {
                    // FINISHED is sent only if the gesture panned or zoomed, so a plain tap ends
                    // without a broadcast.
                    mContext.sendBroadcast(MapIntent.FINISHED.getIntent());
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                zoomed = false;
                scrolled = false;
                firstMove = true;
                initZoom = mMap.getCameraPosition().zoom;
                // MotionEvent.obtain takes an instance from a pool, so the earlier copy is
                // recycled before it is replaced.
                if (mOriginalEvent != null) mOriginalEvent.recycle();
                mOriginalEvent = MotionEvent.obtain(event);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                sendBroadcast = false;
                // A zoom is detected when two or more fingers are down and the camera zoom differs
                // from the value stored at ACTION_DOWN. For example, 15.0 at down and 15.4 now
                // counts as a zoom, while a steady 15.0 does not.
                if (event.getPointerCount() > 1 && initZoom != mMap.getCameraPosition().zoom) {
                    zoomed = true;
                    if (firstMove) {
                        sendBroadcast = true;
                    }
                    firstMove = false;
                } else if (hasMovedEnough(event)) {
                    if (firstMove) {
                        sendBroadcast = true;
                    }
                    firstMove = false;
                    scrolled = true;
                }
                if (sendBroadcast) {
                    mPanningTimer.cancel();
                    mPanningTimer = new Timer();
                    mPanningTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mContext.sendBroadcast(MapIntent.PANNING.getIntent());
                        }
                    },0);
                    sendBroadcast = false;
                }
            }
        return false;
    }

    /**
     * Determine if the user moved their finger enough to warrant starting a panning or zooming motion
     *
     * @param newEvent the new motionEvent
     * @return true if the user moved past the paging touch slop
     */
    public boolean hasMovedEnough(MotionEvent newEvent) {

        if ( mOriginalEvent == null) return false; //this is to prevent a NullPointerException

        float paddingTouchSlop = ViewConfiguration.get(mContext).getScaledPagingTouchSlop();
        float distanceX = Math.abs(mOriginalEvent.getX() - newEvent.getX());
        float distanceY = Math.abs(mOriginalEvent.getY() - newEvent.getY());

        // Each axis is checked on its own against the paging touch slop. With a slop of 16 px, a
        // move of 10 px across and 20 px down counts, while 12 px on both axes does not.
        if (distanceX > paddingTouchSlop || distanceY > paddingTouchSlop) return true;

        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        mContext.sendBroadcast(MapIntent.CLICK.getIntent());
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only a fling that comes before any scroll is recorded posts PANNING. The distance is
        // measured from the stored down event, not from e1.
        if (!scrolled && hasMovedEnough(e2)) {
            scrolled = true;
            mPanningTimer.cancel();
            mPanningTimer = new Timer();
            mPanningTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mContext.sendBroadcast(MapIntent.PANNING.getIntent());
                }
            },0);
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        mContext.sendBroadcast(MapIntent.DOUBLE_TAP.getIntent());
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // This follows the same rule as onFling, with the scrolled flag that ACTION_DOWN clears.
        if (!scrolled && hasMovedEnough(e2)) {
            scrolled = true;
            mPanningTimer.cancel();
            mPanningTimer = new Timer();
            mPanningTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mContext.sendBroadcast(MapIntent.PANNING.getIntent());
                }
            },0);
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }
}
