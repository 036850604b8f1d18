/*
 * Starts a permission request: pass an activity or fragment and get back a retriever that builds
 * the request.
 */
package com.eldalix.app.android.util.permission;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

public interface PermissionManager {
    @NotNull
    PermissionManagerRetriever with(@NotNull FragmentActivity fragment);
    @NotNull
    PermissionManagerRetriever with(@NotNull Fragment fragment);
}
