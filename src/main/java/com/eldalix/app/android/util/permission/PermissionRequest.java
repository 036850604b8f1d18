/*
 * Reports a permission check through Kotlin callbacks, either as one overall Boolean or as a map
 * from each Permission to its result.
 */
package com.eldalix.app.android.util.permission;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface PermissionRequest {

    void checkPermission(@NotNull Function1<? super Boolean, Unit> onResult);

    void checkDetailedPermission(@NotNull Function1<? super Map<Permission, Boolean>, Unit> onResult);
}
