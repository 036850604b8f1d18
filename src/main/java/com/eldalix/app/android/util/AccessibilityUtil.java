package com.eldalix.app.android.util;

import android.view.View;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AccessibilityUtil {

    @Inject
    public AccessibilityUtil() {
    }

    /**
     * Utility function for the accessibility
     *
     * @param view          - view whose importance for the screen reader is set
     * @param isAccessiblityOn - flag to check screen reader is on or off
     */
    public void setAccessibility(View view, Boolean isAccessiblityOn) {
        // Unboxing the Boolean means a null flag throws NullPointerException. A null view is
        // skipped in either branch.
        if (isAccessiblityOn) {
            if (view != null) {
                // Makes the view itself reachable by the screen reader again.
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        } else {
            if (view != null) {
                // Hides the view and all of its descendants from the screen reader
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }

    /**
     * Announces the text on the view for the screen reader, then runs the follow-up action.
     */
    public static void sendIAF(View view, String announcement, Runnable afterAnnouncement) {
        if (view != null && announcement != null && !announcement.isEmpty()) {
            view.announceForAccessibility(announcement);
        }
        if (afterAnnouncement != null) {
            afterAnnouncement.run();
        }
    }
}
