/*
 * Reports whether touch exploration is turned on, using the accessibility manager fetched from the
 * application singleton on each call; nothing is cached.
 */
package com.eldalix.app.android.utils;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.eldalix.app.android.CostcoApplication;

public class AccessibilityUtils {

    public static boolean touchExplorationEnabled() {
        final AccessibilityManager accessibilityManager
                = (AccessibilityManager) CostcoApplication.getInstance().getSystemService(Context.ACCESSIBILITY_SERVICE);

        return accessibilityManager.isTouchExplorationEnabled();
    }
}
