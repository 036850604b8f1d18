/*
 * Reports taps on pill bar items, each identified by its nav name.
 */
package com.eldalix.app.topbar.pillbar.analytics;

import org.jetbrains.annotations.NotNull;

public interface PillBarAnalytics {
   void reportPillBarItemClickEvent(@NotNull String navName);
}
