// Plain stand-in for the behaviour SDK's missing per-axis sensor filter (the SDK is not served by any
// registry): it keeps nothing of the samples fed in.
package com.landalio;

public class AxisFilter {
    public void update(float value, long timestamp) {
    }

    public AxisFilter copy() {
        return new AxisFilter();
    }

    public void reset() {
    }
}
