/*
 * Reads and changes Android system state for the app: screen brightness from a window or from
 * system settings, phone or tablet from a resource flag, status bar visibility, orientation, and
 * whether location and notifications are on. Methods taking an Activity or Context act on the one
 * passed in. getDeviceType and isOrientationLandscapeMode use the application context injected at
 * construction, while isLandscapeMode reads the system Resources instead. No field changes after
 * construction.
 */
package com.eldalix.app.android.util.system;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.eldalix.app.android.R;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

/**
 * Implements the {@link SystemUtil} interface.
 */
public class SystemUtilImpl implements SystemUtil {

    private final Context appContext;

    private final static String TAG = SystemUtil.class.getSimpleName();

    @Inject
    public SystemUtilImpl(@ApplicationContext Context context) {
        appContext = context;
    }

    @Override
    public float getCurrentScreenBrightness(@NonNull Activity activity) {
        // The window value is a fraction from 0 to 1, so 0.5 gives 127.5; a window with no
        // brightness override holds -1, giving -255.
        return activity.getWindow().getAttributes().screenBrightness * 255;
    }

    @Override
    public int getCurrentSystemScreenBrightness(@NonNull Context context) {
        // Stays 0 when the setting cannot be found, so a failed read returns 0 rather than
        // throwing.
        int currentBrightness = 0;
        String brightnessSettingName = Settings.System.SCREEN_BRIGHTNESS;

        try {
            currentBrightness = Settings.System.getInt(context.getContentResolver(), brightnessSettingName);
        }
        catch (Settings.SettingNotFoundException e) {
            Log.e(TAG, "Error retrieving current screen brightness value.");
            e.printStackTrace();
        }

        return currentBrightness;
    }

    @NonNull
    @Override
    public DeviceType getDeviceType() {
        // The boolean resource is read on every call, so the answer follows whichever resource set
        // Android picks for the current configuration.
        if (appContext.getResources().getBoolean(R.bool.isTablet)) {
            return DeviceType.TABLET;
        }
        return DeviceType.PHONE;
    }

    @Override
    public void hideStatusBar(@NonNull Activity activity) {

        Window window = activity.getWindow();
        // Lets the content draw behind the system bars, so hiding them does not resize the layout.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        // A swipe from the screen edge shows the bars for a moment, then they hide again without
        // app code.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    @Override
    public boolean isLandscapeMode() {
        // System resources, not the app's, so any app-level configuration override is not seen
        // here.
        Configuration config = Resources.getSystem().getConfiguration();
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public boolean isLocationServiceOn(@NonNull Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getSystemService may return null; that case counts as location off instead of failing.
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    @Override
    public boolean isNotificationServiceOn(@NonNull Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    @Override
    public boolean isOrientationLandscapeMode() {
        Configuration config = appContext.getResources().getConfiguration();
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void showStatusBar(@NonNull Activity activity) {

        Window window = activity.getWindow();
        // Kept the same as in hideStatusBar, so the content stays edge to edge and does not shift
        // when the bars come back.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
    }
}
