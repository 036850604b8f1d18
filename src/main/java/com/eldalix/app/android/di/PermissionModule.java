/*
 * Binds the permission repository and the permission rationale provider interfaces to their
 * implementations in the singleton-wide graph, unlike the activity-level binding in
 * PermissionManagerModule.
 */
package com.eldalix.app.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.android.data.permission.PermissionRationaleProvider;
import com.eldalix.app.android.data.permission.PermissionRationaleProviderImpl;
import com.eldalix.app.android.data.permission.PermissionRepository;
import com.eldalix.app.android.data.permission.PermissionRepositoryImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(
    parameters = 1
)
public abstract class PermissionModule {
  public static final int $stable = 0;

  /**
   * Neither binding is scoped here, so a single shared repository exists only if
   * PermissionRepositoryImpl is itself scoped.
   */
  @Binds
  @NotNull
  public abstract PermissionRepository providePermissionRepository(@NotNull PermissionRepositoryImpl permissionRepositoryImpl);

  @Binds
  @NotNull
  public abstract PermissionRationaleProvider providePermissionRationaleProvider(@NotNull PermissionRationaleProviderImpl permissionRationaleProviderImpl);

  public PermissionModule() {
    super();
  }
}
