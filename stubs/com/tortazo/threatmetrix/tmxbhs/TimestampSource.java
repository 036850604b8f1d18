// Plain stand-in for the SDK's missing timestamp source of the behaviour wrapper (the SDK is not served by
// any registry): the time a point index is asked for, in milliseconds since the epoch.
package com.tortazo.threatmetrix.tmxbhs;

final class TimestampSource {
    private TimestampSource() {
    }

    static long timestampFor(int pointIndex) {
        return System.currentTimeMillis();
    }
}
