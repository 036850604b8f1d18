package com.eldalix.app.android.util.system;

import android.app.Activity;
import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * Provides various utility functions for Android system control.
 */
public interface SystemUtil {

    /**
     * Gets the current screen brightness of a given activity.
     * @param activity The activity with a valid window.
     * @return The current window screen brightness scaled to 0 - 255, where 0 = dimmest screen,
     * 255 = brightest screen.
     */
    float getCurrentScreenBrightness(@NotNull Activity activity);

    /**
     * Gets the current screen brightness of the device via Android settings.
     * @param context The activity context.
     * @return The current screen brightness value as an integer between 0 - 255, where 0 =
     * dimmest screen, 255 = brightest screen.
     */
    int getCurrentSystemScreenBrightness(@NotNull Context context);

    /**
     * @return DeviceType (Phone or Tablet)
     */
    @NotNull
    DeviceType getDeviceType();

    /**
     * Hides the status bar.
     *
     * @param activity The activity which the status bar will be hidden.
     */
    void hideStatusBar(@NotNull Activity activity);

    /**
     * Checks whether the system resources configuration is in landscape orientation.
     * {@code Configuration.ORIENTATION_LANDSCAPE} =	Orientation value. Landscape orientation. Unlike explicit landscape, implies that the device must inform client of rotation to portrait. Value is 2.
     */
    boolean isLandscapeMode();

    /**
     * Checks whether the device's location service (the system location setting) is on.
     * Location permissions are checked separately.
     */
    boolean isLocationServiceOn(@NotNull Context context);

    /**
     * Checks whether the app may post notifications (the system notification setting for this app).
     */
    boolean isNotificationServiceOn(@NotNull Context context);

    /**
     * Gets the screen orientation of the current activity using application context.
     * {@code Configuration.ORIENTATION_LANDSCAPE} =	Orientation value. Landscape orientation. Unlike explicit landscape, implies that the device must inform client of rotation to portrait. Value is 2.
     */
    boolean isOrientationLandscapeMode();

    /**
     * Shows the status bar.
     *
     * @param activity The activity which the status bar will be shown.
     */
    void showStatusBar(@NotNull Activity activity);
}
