/*
 * Sends an accessibility event from a view only when the view is non-null and attached to a
 * window; in any other case it silently does nothing.
 */
package com.eldalix.app.util.ui;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class ViewExtUtil {
    public static final void sendAccessibilityEventExt(@Nullable View view, int eventType) {
        if (view != null && view.isAttachedToWindow()) {
            view.sendAccessibilityEvent(eventType);
        }
    }
}
