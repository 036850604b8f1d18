// Plain stand-in for the behaviour SDK's missing per-axis sensor filter (the SDK is not served by any
// registry). It passes samples through: it keeps the last magnitude fed in, when it came and how many came.
package com.landalio;

public class AxisFilter {
    private float lastValue;
    private long lastTimestamp;
    private int count;

    public synchronized void update(float value, long timestamp) {
        lastValue = value;
        lastTimestamp = timestamp;
        count++;
    }

    public synchronized AxisFilter copy() {
        AxisFilter copy = new AxisFilter();
        copy.lastValue = lastValue;
        copy.lastTimestamp = lastTimestamp;
        copy.count = count;
        return copy;
    }

    public synchronized void reset() {
        lastValue = 0f;
        lastTimestamp = 0L;
        count = 0;
    }
}
