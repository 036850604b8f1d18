/*
 * Sets out the location-permission contract: checking whether location is granted, requesting it
 * from a Fragment within a coroutine scope, deciding whether to show a rationale, and showing a
 * denial message. The permission names and request codes appear both as interface constants and on
 * Companion, with equal values, so callers reach the same numbers either way.
 */
package com.eldalix.app.account.utils;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public interface PermissionUtils {
   @NotNull
   String PERMISSION_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
   @NotNull
   String PERMISSION_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
   /**
    * The two codes differ, so a permission-result handler can tell a request started by a click
    * (102) from one made at launch (101).
    */
   int REQUEST_CODE_LOCATION_BY_CLICK = 102;
   int REQUEST_CODE_LOCATION_BY_LAUNCH = 101;
   @NotNull
   Companion COMPANION = Companion.$$INSTANCE;

   boolean isLocationGranted(@NotNull Context context);

   void requestLocation(@NotNull Fragment fragment, boolean byClick, @NotNull CoroutineScope scope);

   boolean shouldShowLocationRationale(@NotNull Activity activity);

   void showLocationDenied(@NotNull Context context);

   /**
    * Repeats every interface constant. Editing a value in one place without the other would make
    * the two copies disagree.
    */
   final class Companion {
      @NotNull
      public static final String PERMISSION_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
      @NotNull
      public static final String PERMISSION_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
      public static final int REQUEST_CODE_LOCATION_BY_CLICK = 102;
      public static final int REQUEST_CODE_LOCATION_BY_LAUNCH = 101;
      static final Companion $$INSTANCE = new Companion();

      private Companion() {
      }
   }
}
