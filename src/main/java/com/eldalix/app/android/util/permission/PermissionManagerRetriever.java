/*
 * Builder step: optionally attach a rationale, which may be null, then request one or more
 * permissions.
 */
package com.eldalix.app.android.util.permission;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PermissionManagerRetriever {

  @NotNull
  PermissionManagerRetriever rationale(@Nullable PermissionRationale permissionRationale);
  @NotNull
  PermissionRequest request(@NotNull Permission... permissions);
}
