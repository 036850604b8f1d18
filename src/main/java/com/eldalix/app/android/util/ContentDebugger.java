package com.eldalix.app.android.util;

/**
 * Turns the debugging of web content (the app's web views) on or off; the application turns it
 * off at start.
 */
public interface ContentDebugger {
    void setEnabled(boolean isDebug);
}
