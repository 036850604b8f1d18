/*
 * Holds context-data key strings and their stock values, such as orientation names, yes/no and a
 * not-set warehouse marker. They sit as constants on a Kotlin-style object reached through a
 * single INSTANCE, with no methods to call.
 */
package com.eldalix.app.android.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AnalyticsDefaultContextKeys {
   /**
    * Read by Compose to decide stability; 0 marks the class as holding no unstable state.
    */
   public static final int $stable = 0;
   @NotNull
   public static final String MY_WAREHOUSE = "mywarehouse";
   @NotNull
   public static final String REGION = "region";
   @NotNull
   public static final String SCREEN_MODE = "screenmode";
   @NotNull
   public static final String NOTIFICATIONS = "notifications";
   @NotNull
   public static final String PRECISE_LOCATION = "preciselocation";
   /**
    * Holds "locationservices" here, not the "locationtrack" of ContextDataKeys.LOCATION_TRACK.
    */
   @NotNull
   public static final String LOCATION_TRACK = "locationservices";
   @NotNull
   public static final String EXPERIMENT_IDS = "experimentIds";
   @NotNull
   public static final String USER_AGENT = "userAgent";
   @NotNull
   public static final String BUILD_VERSION = "buildversion";
   @NotNull
   public static final String LANG = "lang";
   @NotNull
   public static final String MY_WAREHOUSE_NOT_SET = "not set";
   @NotNull
   public static final String LANDSCAPE = "Landscape";
   @NotNull
   public static final String PORTRAIT = "Portrait";
   @NotNull
   public static final String YES = "yes";
   @NotNull
   public static final String NO = "no";
   /**
    * The only instance, created when the class loads; unlike the holders in AnalyticsConstants,
    * the private constructor does not throw.
    */
   @NotNull
   public static final AnalyticsDefaultContextKeys INSTANCE = new AnalyticsDefaultContextKeys();

   private AnalyticsDefaultContextKeys() {
   }
}
