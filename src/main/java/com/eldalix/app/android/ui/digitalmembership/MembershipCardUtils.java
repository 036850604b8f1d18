/*
 * Helpers for the digital membership card screen: carousel arrow visibility, days-to-expiry
 * bucketing, screen height, QR bitmap rendering, a time-based device token, fragment slide-in, and
 * app-config URL lookup. The token comes from getDeviceId, SALT and the current five-minute slot,
 * hashed with SHA-256 and cut into a fixed-width code. encodeAsBitmap can render any string, such
 * as that token, as a 550×550 QR image. getExpiredType builds on getExpirationCounter, and
 * getDMCURLFromAppConfig builds on getAppFeatureControl. All members are static, and the only
 * mutable state is TOKEN_LENGTH.
 */
package com.eldalix.app.android.ui.digitalmembership;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.eldalix.app.android.R;
import com.eldalix.app.android.config.AppConfig;
import com.eldalix.app.android.config.AppFeatureControl;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.util.StringExt;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MembershipCardUtils {
    /**
     * Days before expiry that still count as EXPIRED_FUTURE; more days than this give NOT_EXPIRED.
     */
    public static final int HOLD_EXPIRED_DAYS = 30;
    private static final int ERROREXIT = 400;
    /**
     * Milliseconds per day (86,400,000), which fits in int arithmetic before widening to long.
     */
    private static final long ONE_DAY = 24 * 3600 * 1000;

    // Dynamic QR code utils
    private static final String BODY = "body";
    private static final String TITLE = "title";
    private static final String BUTTON = "button";
    private static final String SALT = "SALT_PLACEHOLDER";
    private static final String STRING_SHA = "SHA-256";
    private static final String RESERVED_FOR_FUTURE = "00";
    private static final String DIGITAL_TOKEN_VERSION = "01";
    private static final String DEVICEID = "deviceId";

    /**
     * Width that the decimal token value is left-padded to with zeros.
     */
    private static int TOKEN_LENGTH = 8;

    /**
     * True for indices 1 through size-1; for example, size 3 gives false, true, true for indices
     * 0, 1, 2.
     */
    public static boolean showLeftArrow(int size, int index) {
        return index > 0 && index <= size - 1;
    }

    /**
     * True for indices 0 through size-2, so with size 1 neither arrow shows.
     */
    public static boolean showRightArrow(int size, int index) {
        return index >= 0 && index < size - 1;
    }

    /**
     * Parses yyyy-MM-dd as local midnight, takes the milliseconds from now, and rounds the day
     * count up. Expiry tomorrow at 18:00 today gives 0.25, so 1. Expiry today at 10:00 gives about
     * -0.42, which ceil turns into 0. Expiry yesterday at 10:00 gives about -1.42, so -1.
     */
    public static int getExpirationCounter(String expirationDate){
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = format.parse(expirationDate);
            Date date2 = new Date();
            float diff = date1.getTime() - date2.getTime();
            return (int) Math.ceil(diff / ONE_DAY);
        } catch (Exception e) {
            e.printStackTrace();
            // error exit
            return ERROREXIT;
        }
    }

    public static int getExpiredType(String expirationDate){
        // Buckets the signed day count: below 0 is EXPIRED, 0 is EXPIRED_TODAY, 1–30 is
        // EXPIRED_FUTURE, and anything larger is NOT_EXPIRED.
        int expirationDays = getExpirationCounter(expirationDate);
        if (expirationDays < 0){
            return Membership_ExpiredType.EXPIRED;
        } else if (expirationDays == 0){
            return Membership_ExpiredType.EXPIRED_TODAY;
        } else if (expirationDays >0 && expirationDays<= HOLD_EXPIRED_DAYS){
            return Membership_ExpiredType.EXPIRED_FUTURE;
        } else {
            return Membership_ExpiredType.NOT_EXPIRED;
        }
    }


    public static int getDeviceHeight(Context context){
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display;
        if (wm != null) {
            display = wm.getDefaultDisplay();
        } else {
            // Returns 0 when the window service is unavailable.
            return 0;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        Point size = new Point();
        display.getSize(size);
        // Pixel height of the default display as reported by getSize.
        return size.y;
    }

    public static Bitmap encodeAsBitmap(Context context, String content) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display;
        if (wm != null) {
            display = wm.getDefaultDisplay();
        } else {
            // Returns null when there is no window service, the same as when encoding fails.
            return null;
        }

        Point size = new Point();
        display.getSize(size);

        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix result;
        try {
            // Requests a 550×550 QR matrix with no encode hints; bad input or a writer error gives
            // null instead of throwing.
            result = writer.encode(content, BarcodeFormat.QR_CODE, 550, 550, null);
        } catch (IllegalArgumentException | WriterException error) {
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Fills the row-major ARGB array with black for set modules and white for clear
                // ones.
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, 550, 0, 0, width, height);
        return bitmap;
    }

    public static String generateDynamicToken(Context context) {
        String digitalMembershipToken = "";
        StringBuilder sb = new StringBuilder();
        String uid = getDeviceId(context);
        // Integer division floors to the five-minute slot, so the token stays the same within a
        // slot and changes at each boundary.
        long currentTime = System.currentTimeMillis()/300000; // floor value of 5 min unit time of now.
        String input = "" + uid + SALT + currentTime;
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance(STRING_SHA);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // SHA-256 of device id + SALT + slot, taken from UTF-8 bytes.
        byte[] digest = md5.digest(input.getBytes(StandardCharsets.UTF_8));
        String hexHashString = bytesToHex(digest);
        // The first 6 hex chars are 24 bits, so 0 to 16,777,215, at most 8 decimal digits. Padding
        // to TOKEN_LENGTH therefore gives a 12-char token. For example, "00ff10" gives 65296, then
        // "00065296", then "000100065296".
        String hexSubstring = hexHashString.substring(0,6);
        Integer tokenValue = Integer.parseInt(hexSubstring, 16);
        String tokenValueStr = Integer.toString(tokenValue);
        sb.append(RESERVED_FOR_FUTURE); // always 00
        sb.append(DIGITAL_TOKEN_VERSION);
        while (tokenValueStr.length() < TOKEN_LENGTH) {
            tokenValueStr = "0" + tokenValueStr;
        }
        digitalMembershipToken = sb.append(tokenValueStr).toString();
        return digitalMembershipToken;
    }

    /**
     * Masks each byte to 0–255 and zero-pads single digits, so each byte gives exactly two
     * lowercase hex chars (-16 gives "f0", 5 gives "05"). A 32-byte digest gives 64 chars.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xff & bytes[i]); //$NON-NLS-1$
            if (hex.length() == 1) {
                result.append('0');
            }
            result.append(hex);
        }
        return result.toString();
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // ANDROID_ID secure setting, used both as the token input and as the deviceId URL
        // parameter.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void slideUpCard(FragmentManager fragmentManager, Fragment fragment, int viewId) {
        // Replaces the content of viewId with the fragment, using enter/exit/popEnter/popExit
        // animations. Adding to the back stack lets Back reverse the slide with the last two
        // animators.
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.animator.card_slid_up, R.animator.card_slid_down,
                        R.animator.card_slid_hide_down, R.animator.card_slid_hide_up)
                .replace(viewId, fragment)
                .addToBackStack(null)
                .commit();

    }

    @Nullable
    public static AppFeatureControl getAppFeatureControl() {
        AppConfig appConfig = ConfigManager.getInstance().getCurrentAppConfig();
        if (appConfig != null) {
            return appConfig.getUserAppFeatureControl();
        }

        // Null when ConfigManager has no current config, so callers must null-check.
        return null;
    }

    /**
     * Only builds arguments under the title/body/button keys; it displays nothing itself.
     */
    public static Bundle showCustomDialog(String title, String body, String button){
        Bundle args = new Bundle();
        args.putString(TITLE,title);
        args.putString(BODY,body);
        args.putString(BUTTON,button);
        return args;
    }

    @Nullable
    public static String getDMCURLFromAppConfig() {
        // Looks up the "digitalMembershipCard" navigation URL, or null when there is no feature
        // control.
        return MembershipCardUtils.getAppFeatureControl() != null ?
                MembershipCardUtils.getAppFeatureControl().getNavigationItemUrl("digitalMembershipCard") :
                null;
    }

    public static String buildDMCURLWithDeviceId(String appConfigUrl, String deviceId) {
        // Passes a one-entry map keyed "deviceId", plus the base URL, to StringExt.buildUrl.
        Map<String, String> params = new HashMap<>();
        params.put(DEVICEID, deviceId);
        return StringExt.buildUrl(params,appConfigUrl);
    }

    /**
     * Int codes returned by getExpiredType.
     */
    public static class Membership_ExpiredType {
        public static final int EXPIRED_TODAY = 0;
        public static final int EXPIRED_FUTURE = 1;
        public static final int EXPIRED = 2;
        public static final int NOT_EXPIRED = 3;
    }
}
