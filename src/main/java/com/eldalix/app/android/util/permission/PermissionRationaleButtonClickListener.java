/*
 * Callback with one method for each rationale button, positive and negative.
 */
package com.eldalix.app.android.util.permission;

public interface PermissionRationaleButtonClickListener {
    void onPositiveButtonClicked();
    void onNegativeButtonClicked();
}
