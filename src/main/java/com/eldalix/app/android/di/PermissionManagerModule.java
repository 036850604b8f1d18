/*
 * Binds PermissionManager to PermissionManagerImpl inside the activity-level graph rather than the
 * application-wide one.
 */
package com.eldalix.app.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.android.util.permission.PermissionManager;
import com.eldalix.app.android.util.permission.PermissionManagerImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(ActivityComponent.class)
@StabilityInferred(
    parameters = 1
)
public abstract class PermissionManagerModule {
  public static final int $stable = 0;

  @Binds
  @NotNull
  public abstract PermissionManager providePermissionManager(@NotNull PermissionManagerImpl permissionManagerImpl);

  public PermissionManagerModule() {
    super();
  }
}
