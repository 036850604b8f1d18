package com.eldalix.app.android.webFragment;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Installed in the fragment component, so this binding is only available while injecting
 * fragments.
 */
@dagger.Module
@InstallIn(FragmentComponent.class)
@StabilityInferred(parameters = 1)
public final class WebFragmentModule {
  public static final int $stable = 0;

  @NotNull
  public static final WebFragmentModule INSTANCE = new WebFragmentModule();

  /**
   * The constructor is visible so that Hilt can make the module; the code itself uses INSTANCE.
   */
  public WebFragmentModule() {
  }

  @Provides
  @NotNull
  public final InboxNavigationHandler provideInboxNavigationHandler() {
    return new InboxNavigationHandler();
  }
}
