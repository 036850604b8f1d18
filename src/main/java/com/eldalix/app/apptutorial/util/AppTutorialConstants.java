/*
 * Holds fixed keys and labels for the app tutorial: two lookup keys, one highlight padding value
 * and three analytics labels. INSTANCE is the only object, because the constructor is private.
 */
package com.eldalix.app.apptutorial.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 1
)
public final class AppTutorialConstants {
   @NotNull
   public static final AppTutorialConstants INSTANCE = new AppTutorialConstants();
   public static final int $stable = 0;
   @NotNull
   public static final String APP_TUTORIAL_FEATURE_FLAG_KEY = "app_tutorial_enabled";
   @NotNull
   public static final String APP_TUTORIAL_CONTENT_KEY = "app_tutorial_content";
   /**
    * A plain float with no unit attached; the code that reads it decides what the unit is.
    */
   public static final float FEATURE_HIGHLIGHT_PADDING = 10.0F;
   /**
    * All three labels share the same leading segments and differ only in the last pipe-separated
    * segment.
    */
   @NotNull
   public static final String START_SHOPPING = "New Feature Tooltip | Costco Wallet Shop Card Tutorial | Start Shopping";
   @NotNull
   public static final String NEXT_FEATURE = "New Feature Tooltip | Costco Wallet Shop Card Tutorial | Next Feature";
   @NotNull
   public static final String EXIT_TUTORIAL = "New Feature Tooltip | Costco Wallet Shop Card Tutorial | Exit Tutorial";

   private AppTutorialConstants() {
   }
}
