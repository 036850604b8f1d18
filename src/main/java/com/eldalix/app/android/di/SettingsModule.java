/*
 * Backs the settings module's SettingsPreferences with GeneralPreferencesImpl and its
 * RegionSettingsAnalyticsManager with AnalyticsManagerImpl, in the singleton-wide graph.
 */
package com.eldalix.app.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.android.analytics.AnalyticsManagerImpl;
import com.eldalix.app.android.util.preferences.GeneralPreferencesImpl;
import com.eldalix.app.settings.RegionSettingsAnalyticsManager;
import com.eldalix.app.settings.SettingsPreferences;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(
    parameters = 1
)
public abstract class SettingsModule {
  public static final int $stable = 0;

  @Binds
  @NotNull
  public abstract SettingsPreferences bindSettingsPreferences(@NotNull GeneralPreferencesImpl impl);

  /**
   * Settings code depends on these narrow interfaces, while the app supplies its general
   * preference and analytics classes. The same GeneralPreferencesImpl also backs the geofence
   * binding in RadarModule.
   */
  @Binds
  @NotNull
  public abstract RegionSettingsAnalyticsManager bindsRegionSettingsAnalytics(@NotNull AnalyticsManagerImpl impl);

  public SettingsModule() {
    super();
  }
}
