/*
 * Contract for watching a NavHostController for account tab resets, removing that observer, and
 * showing or hiding bottom navigation.
 */
package com.eldalix.app.account.presentation.ui;

import androidx.navigation.NavHostController;

import org.jetbrains.annotations.NotNull;

public interface AccountNavigationEventListener {

  void observeAccountTabResetTab(@NotNull NavHostController navHostController);

  void removeAccountTabResetObserver();

  void setBottomNavigationVisibility(boolean navComponentVisible);

}
