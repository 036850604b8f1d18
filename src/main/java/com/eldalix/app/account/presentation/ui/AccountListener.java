/*
 * Callback contract an implementer fulfils: start a tutorial, reset search data, return a non-null
 * bottom tab ComposeView, react to sign-out, set accessibility focus.
 */
package com.eldalix.app.account.presentation.ui;

import androidx.compose.ui.platform.ComposeView;

import org.jetbrains.annotations.NotNull;

public interface AccountListener {
  void initAccountAppTutorial();

  void onResetAppDeleteSearchData();

  @NotNull
  ComposeView getBottomTabNavigationView();

  void onSignedOut();

  void setAccountScreenAccessibility(boolean isAccessibilityFocused);
}
