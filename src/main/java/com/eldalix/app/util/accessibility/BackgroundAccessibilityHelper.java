/*
 * Contract with paired calls that turn background accessibility on and off.
 */
package com.eldalix.app.util.accessibility;

public interface BackgroundAccessibilityHelper {
    void enableBackgroundAccessibility();
    void disableBackgroundAccessibility();
}
