/*
 * Lets geofence code obtain its GeofenceGeneralPreferences from the app's GeneralPreferencesImpl.
 */
package com.eldalix.app.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.android.util.preferences.GeneralPreferencesImpl;
import com.eldalix.app.geofence.data.preferences.GeofenceGeneralPreferences;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(
    parameters = 1
)
public abstract class RadarModule {
  public static final int $stable = 0;

  /**
   * SettingsModule binds the same implementation to SettingsPreferences. Both share one object
   * only if GeneralPreferencesImpl is itself scoped.
   */
  @Binds
  @NotNull
  public abstract GeofenceGeneralPreferences bindGeofenceGeneralPreferences(@NotNull GeneralPreferencesImpl impl);

  public RadarModule() {
    super();
  }
}
