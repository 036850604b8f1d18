package com.landalio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.landalio.android.LogBridge;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Transparent overlay management for passive touch event capture.
 *
 * Mechanism: Maintains a 1x1 pixel invisible panel window attached to the activity's window.
 * The panel watches for touches outside of itself; each ACTION_OUTSIDE event it is told of
 * is recorded as a {@link TouchSample}.
 */
public class TouchOverlay {

    public static final String TAG = StringCipher.decode("", (char) (CipherSeed.value() ^ 0xd43d0634), (char) (CipherSalt.value() ^ 0x8f820c6b));

    public class OverlayView extends View {

        public static final String TAG = StringCipher.decode("", (char) (CipherSalt.value() ^ 0x8f820c03), (char) (CipherSalt.value() ^ 0x8f820c68));

        public OverlayView(Context context) {
            super(context);
            LogBridge.d(StringCipher.decode("", (char) (CipherPad.value() ^ 0x8e3f3e4a), (char) (CipherPad.value() ^ 0x8e3f3ecc), (char) (CipherSalt.value() ^ 0x8f820c69)), String.format(StringCipher.decode("", (char) (CipherSalt.value() ^ 0x8f820c95), (char) (CipherMask.value() ^ 0x5a0aef77)), context, this));
        }

        @SuppressLint({"ClickableViewAccessibility", "DefaultLocale"})
        @Override public boolean onTouchEvent(MotionEvent event) {
            LogBridge.d(StringCipher.decode("", (char) (CipherSalt.value() ^ 0x8f820cb3), (char) (CipherMask.value() ^ 0x5a0aefb3), (char) (CipherSalt.value() ^ 0x8f820c6d)), StringCipher.decode("", (char) (CipherSalt.value() ^ 0x8f820c04), (char) (CipherSeed.value() ^ 0xd43d06c2)) + event);
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                long timestamp = SystemClock.uptimeMillis();
                double pressure = event.getPressure();
                getTouchSamples(TouchOverlay.this).add(new TouchSample(timestamp, pressure, touchStats.downMetrics(TouchRecorder.TouchAction.DOWN), touchStats.moveMetrics(TouchRecorder.TouchAction.DOWN), touchStats.upMetrics(TouchRecorder.TouchAction.DOWN)));
                LogBridge.d(StringCipher.decode("", (char) (CipherPad.value() ^ 0x8e3f3e1c), (char) (CipherSalt.value() ^ 0x8f820cd7), (char) (CipherMask.value() ^ 0x5a0aef7b)), String.format(StringCipher.decode("", (char) (CipherPad.value() ^ 0x8e3f3ed3), (char) (CipherMask.value() ^ 0x5a0aef7a)), timestamp, pressure, getTouchSamples(TouchOverlay.this).size()));
                // Keep only the most recent sample
                if (getTouchSamples(TouchOverlay.this).size() > 1) {
                    getTouchSamples(TouchOverlay.this).remove();
                }
            }
            return super.onTouchEvent(event);
        }
    }

    public static class TouchSample {

        private final long timestamp;
        private final double pressure;
        private final AxisSampler downMetrics;
        private final AxisSampler moveMetrics;
        private final AxisSampler upMetrics;

        public TouchSample(long timestamp, double pressure, AxisSampler downMetrics, AxisSampler moveMetrics, AxisSampler upMetrics) {
            this.timestamp = timestamp;
            this.pressure = pressure;
            this.downMetrics = downMetrics;
            this.moveMetrics = moveMetrics;
            this.upMetrics = upMetrics;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public double getPressure() {
            return pressure;
        }

        public AxisSampler getDownMetrics() {
            return downMetrics;
        }

        public AxisSampler getUpMetrics() {
            return upMetrics;
        }

        public AxisSampler getMoveMetrics() {
            return moveMetrics;
        }
    }

    private OverlayView overlayView = null;
    
    private final ConcurrentLinkedQueue<TouchSample> touchSamples = new ConcurrentLinkedQueue<>();
    private final TouchStats touchStats;

    public TouchOverlay(@NonNull TouchStats touchStats) {
        LogBridge.d(StringCipher.decode("", (char) (CipherMask.value() ^ 0x5a0aef78), (char) (CipherPad.value() ^ 0x8e3f3e83), (char) (CipherSeed.value() ^ 0xd43d06cd)), StringCipher.decode("", (char) (CipherSalt.value() ^ 0x8f820c78), (char) (CipherSeed.value() ^ 0xd43d06c0), (char) (CipherPad.value() ^ 0x8e3f3ecf)));
        this.touchStats = touchStats;
    }

    private void showOverlay(@NonNull Activity activity, View pageView) {
        OverlayView current = this.overlayView;
        if (current != null) {
            removeOverlay(activity, current);
        }
        try {
            if (activity.isFinishing() || activity.isDestroyed()) {
                LogBridge.d(StringCipher.decode("", (char) (CipherPad.value() ^ 0x8e3f3ed2), (char) (CipherPad.value() ^ 0x8e3f3ecd)), String.format(StringCipher.decode("", (char) (CipherSeed.value() ^ 0xd43d06f8), (char) (CipherSalt.value() ^ 0x8f820c68)), activity));
                return;
            }

            IBinder token = pageView != null ? pageView.getWindowToken() : null;
            if (token == null) {
                // Fallback: use the decor view's window token
                token = activity.getWindow().getDecorView().getRootView().getWindowToken();
            }
            if (token == null) {
                LogBridge.w(StringCipher.decode("", (char) (CipherMask.value() ^ 0x5a0aef8e), (char) (CipherSalt.value() ^ 0x8f820c6a)), String.format(StringCipher.decode("", (char) (CipherPad.value() ^ 0x8e3f3e16), (char) (CipherMask.value() ^ 0x5a0aef7c)), pageView));
                pageViewRef = null;
                return;
            }

            LogBridge.d(StringCipher.decode("", (char) (CipherMask.value() ^ 0x5a0aef64), (char) (CipherPad.value() ^ 0x8e3f3e82), (char) (CipherPad.value() ^ 0x8e3f3eca)), String.format(StringCipher.decode("", (char) (CipherPad.value() ^ 0x8e3f3e9d), (char) (CipherMask.value() ^ 0x5a0aef33), (char) (CipherSeed.value() ^ 0xd43d06cd)), pageView, token));

            // Invisible panel that neither takes focus nor blocks touches, but is told of outside touches
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.CENTER;
            params.width = 1;
            params.height = 1;
            params.alpha = 0.0f;
            params.token = token;

            WindowManager windowManager = (WindowManager) activity.getSystemService(StringCipher.decode("", (char) (CipherSeed.value() ^ 0xd43d06d0), (char) (CipherPad.value() ^ 0x8e3f3e38), (char) (CipherPad.value() ^ 0x8e3f3ec9)));
            if (windowManager != null) {
                // Create and add the overlay view
                OverlayView newOverlay = new OverlayView(activity);
                windowManager.addView(newOverlay, params);
                LogBridge.d(StringCipher.decode("", (char) (CipherSalt.value() ^ 0x8f820c13), (char) (CipherMask.value() ^ 0x5a0aef7f)), String.format(StringCipher.decode("", (char) (CipherSalt.value() ^ 0x8f820c8c), (char) (CipherMask.value() ^ 0x5a0aef27), (char) (CipherPad.value() ^ 0x8e3f3ec8)), newOverlay, pageView));
                overlayView = newOverlay;
            } else {
                LogBridge.w(StringCipher.decode("", (char) (CipherSeed.value() ^ 0xd43d06a5), (char) (CipherMask.value() ^ 0x5a0aefc6), (char) (CipherSalt.value() ^ 0x8f820c6e)), String.format(StringCipher.decode("", (char) (CipherMask.value() ^ 0x5a0aef5e), (char) (CipherSeed.value() ^ 0xd43d06cc)), pageView));
                pageViewRef = null;
            }
        } catch (Exception e) {
            LogBridge.w(StringCipher.decode("", (char) (CipherSalt.value() ^ 0x8f820c03), (char) (CipherSeed.value() ^ 0xd43d06cb)), StringCipher.decode("", (char) (CipherPad.value() ^ 0x8e3f3e36), (char) (CipherSeed.value() ^ 0xd43d06cc)) + e.getMessage());
        }
    }

    private static void removeOverlay(@NonNull Activity activity, @NonNull OverlayView overlay) {
        try {
            WindowManager windowManager = (WindowManager) activity.getSystemService(StringCipher.decode("", (char) (CipherSeed.value() ^ 0xd43d065a), (char) (CipherSalt.value() ^ 0x8f820c6d)));
            if (windowManager != null) {
                LogBridge.d(StringCipher.decode("", (char) (CipherSalt.value() ^ 0x8f820cfb), (char) (CipherSalt.value() ^ 0x8f820c5e), (char) (CipherSeed.value() ^ 0xd43d06cf)), String.format(StringCipher.decode("", (char) (CipherMask.value() ^ 0x5a0aef2a), (char) (CipherMask.value() ^ 0x5a0aef94), (char) (CipherSeed.value() ^ 0xd43d06c9)), overlay, activity));
                windowManager.removeView(overlay);
            }
        } catch (Exception e) {
            LogBridge.w(StringCipher.decode("", (char) (CipherSalt.value() ^ 0x8f820cc6), (char) (CipherSeed.value() ^ 0xd43d06cc)), StringCipher.decode("", (char) (CipherSeed.value() ^ 0xd43d064e), (char) (CipherSalt.value() ^ 0x8f820c8e), (char) (CipherPad.value() ^ 0x8e3f3ec8)) + e.getMessage());
        }
    }

    private WeakReference<View> pageViewRef;

    // Attach the overlay
    public final synchronized void trackView(Activity activity, View pageView) {
        if (!JsTemplateArgs.enabled) {
            return;
        }
        if (activity == null) {
            touchSamples.clear();
            overlayView = null;
            return;
        }
        
        LogBridge.d(StringCipher.decode("", (char) (CipherMask.value() ^ 0x5a0aef47), (char) (CipherSalt.value() ^ 0x8f820c8f), (char) (CipherPad.value() ^ 0x8e3f3ecc)), String.format(StringCipher.decode("", (char) (CipherSalt.value() ^ 0x8f820cd5), (char) (CipherPad.value() ^ 0x8e3f3ebb), (char) (CipherMask.value() ^ 0x5a0aef78)), activity, pageView));

        View oldPageView = (pageViewRef != null) ? pageViewRef.get() : null;
        
        // Same page as before: keep its touch samples and overlay
        if (oldPageView != null && pageView == oldPageView) {
            LogBridge.d(StringCipher.decode("", (char) (CipherSeed.value() ^ 0xd43d0658), (char) (CipherMask.value() ^ 0x5a0aef7a)), String.format(StringCipher.decode("", (char) (CipherSeed.value() ^ 0xd43d06eb), (char) (CipherSalt.value() ^ 0x8f820cf3), (char) (CipherPad.value() ^ 0x8e3f3ecc)), pageView));
            return;
        }

        // clean touch events for previous pageView
        touchStats.clearDownUpStats();
        pageViewRef = new WeakReference<>(pageView);

        activity.getWindow().getDecorView().post(() -> {
            showOverlay(activity, pageView);
        });
    }

    // Detach the overlay
    public final synchronized void detachOverlay(Activity activity) {
        pageViewRef = null;
        OverlayView overlay = overlayView;
        if (overlay == null) {
            return;
        }
        if (activity == null) {
            touchSamples.clear();
            overlayView = null;
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                dismissOverlay(activity, overlay);
                setOverlayView(TouchOverlay.this, null);
                getTouchSamples(TouchOverlay.this).clear();
            }
        });
    }

    public static void dismissOverlay(Activity activity, OverlayView overlay) {
        removeOverlay(activity, overlay);
    }

    public TouchSample peekSample() {
        return touchSamples.peek();
    }

    public TouchSample pollSample() {
        return touchSamples.poll();
    }

    public int getSampleCount() {
        return touchSamples.size();
    }

    public static void showOverlay(TouchOverlay owner, Activity activity, View pageView) {
        owner.showOverlay(activity, pageView);
    }

    public static OverlayView setOverlayView(TouchOverlay owner, OverlayView overlay) {
        owner.overlayView = overlay;
        return overlay;
    }

    public static ConcurrentLinkedQueue<TouchSample> getTouchSamples(TouchOverlay owner) {
        return owner.touchSamples;
    }

    public static TouchStats getTouchStats(TouchOverlay owner) {
        return owner.touchStats;
    }
}
