/*
 * Callback contract for a permission prompt with allow and not-allow buttons.
 */
package com.eldalix.app.android.data.onboarding.model;

public interface AppPermissionPrettyPleaseListener extends PrettyPleaseListener {
  void onNotAllowButtonClicked();
  void onAllowButtonClicked();
}
