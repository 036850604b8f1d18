package com.eldalix.app.android.ui.main;

/**
 * The mode is a plain int, and this interface applies no range check.
 */
public interface AccessibilityUpdatable {
    /**
     * Updates the accessibility mode.
     *
     * @param mode The new accessibility mode constant
     */
    void setAccessibilityMode(int mode);
}
