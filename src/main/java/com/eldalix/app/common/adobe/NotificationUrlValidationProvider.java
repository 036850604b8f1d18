/*
 * Contract that checks a possibly null URL for validity and tests a URL against an array of hosts.
 */
package com.eldalix.app.common.adobe;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NotificationUrlValidationProvider {
  boolean isExternalUrl(@NotNull String url, @NotNull String[] hosts);

  boolean isValidUrl(@Nullable String url);
}
