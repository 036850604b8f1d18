/*
 * Contract for a type that reports the view id of its toolbar.
 */
package com.eldalix.app.android.ui.customview;

public interface SupportToolBar {
    int getToolbarId();
}
