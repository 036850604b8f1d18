/*
 * Callback contract for a prompt whose only action is a next button.
 */
package com.eldalix.app.android.data.onboarding.model;

public interface SystemPermissionPrettyPleaseListener extends PrettyPleaseListener {
  void onNextButtonClicked();
}
