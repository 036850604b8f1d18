/*
 * Singleton, injectable ContentDebugger with a no-argument constructor and no instance state, so
 * one object can serve every injection point.
 */
package com.eldalix.app.android.util;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@StabilityInferred(parameters = 1)
public final class WebContentDebugger implements ContentDebugger {
   public static final  int $stable = 0;

   @Inject
   public WebContentDebugger() {
      super();
   }

   @Override
   public void setEnabled(boolean isDebug) {
   }
}
