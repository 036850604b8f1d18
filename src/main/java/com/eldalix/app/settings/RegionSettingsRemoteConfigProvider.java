/*
 * Accepts a non-null province code to set as the remote-config locale.
 */
package com.eldalix.app.settings;

import org.jetbrains.annotations.NotNull;

public interface RegionSettingsRemoteConfigProvider {
  public void setLocale(@NotNull
  java.lang.String provinceCode);
}
