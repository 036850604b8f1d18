// Plain stand-in for the behaviour SDK's missing touch statistics (the SDK is not served by any registry).
// It keeps one set of down/move/up samplers per kind of touch and hands out snapshots of them.
package com.landalio;

import android.os.SystemClock;

import java.util.EnumMap;
import java.util.Map;

public class TouchStats {
    private final Map<TouchRecorder.TouchAction, AxisSampler[]> samplers = new EnumMap<>(TouchRecorder.TouchAction.class);

    private synchronized AxisSampler[] samplersFor(TouchRecorder.TouchAction action) {
        AxisSampler[] forAction = samplers.get(action);
        if (forAction == null) {
            long now = SystemClock.uptimeMillis();
            forAction = new AxisSampler[] {new AxisSampler(now), new AxisSampler(now), new AxisSampler(now)};
            samplers.put(action, forAction);
        }
        return forAction;
    }

    public synchronized void clearDownUpStats() {
        samplers.clear();
    }

    public AxisSampler downMetrics(TouchRecorder.TouchAction action) {
        return samplersFor(action)[0].copyState();
    }

    public AxisSampler moveMetrics(TouchRecorder.TouchAction action) {
        return samplersFor(action)[1].copyState();
    }

    public AxisSampler upMetrics(TouchRecorder.TouchAction action) {
        return samplersFor(action)[2].copyState();
    }
}
