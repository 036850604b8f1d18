/*
 * Names the screens the tutorial refers to, as string constants reached through the single
 * INSTANCE object.
 */
package com.eldalix.app.apptutorial.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 1
)
public final class AppTutorialScreens {
   @NotNull
   public static final AppTutorialScreens INSTANCE = new AppTutorialScreens();
   public static final int $stable = 0;
   @NotNull
   public static final String HOME_SCREEN = "Home";
   @NotNull
   public static final String ACCOUNT_SCREEN = "Account";
   /**
    * Lowercase, unlike the other two values, and equal to FeatureConstants.WAREHOUSE. Equality
    * checks against it are case-sensitive.
    */
   @NotNull
   public static final String WAREHOUSE = "warehouse";

   private AppTutorialScreens() {
   }
}
