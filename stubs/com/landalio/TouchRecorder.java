// Plain stand-in for the behaviour SDK's missing touch recorder (the SDK is not served by any registry):
// only the kind of touch that TouchOverlay asks its statistics for.
package com.landalio;

public final class TouchRecorder {
    private TouchRecorder() {
    }

    public enum TouchAction {
        DOWN
    }
}
