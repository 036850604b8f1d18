/*
 * Reports whether touch exploration is switched on, asking the system accessibility service
 * obtained from the application instance.
 */
package com.eldalix.app.android.util;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.eldalix.app.android.CostcoApplication;

public class AccessibilityUtils{

    public static boolean touchExplorationEnabled(){
        return ((AccessibilityManager)CostcoApplication.getInstance().getSystemService(Context.ACCESSIBILITY_SERVICE)).isTouchExplorationEnabled();
    }
}
