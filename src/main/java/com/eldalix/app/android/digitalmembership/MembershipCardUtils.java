/*
 * Static helpers for the digital membership card screens. They turn an expiry date string into a
 * day count and a status bucket, classify the display by its pixel size, draw a QR code bitmap,
 * and derive a short rotating numeric token from the device's Android ID. Other helpers push a
 * card fragment with slide animations, read the feature control from the current app config, pack
 * dialog arguments and add a deviceId parameter to a URL. getExpiredType builds on
 * getExpirationCounter, and generateDynamicToken builds on getDeviceId and bytesToHex.
 * getDevicePixels stores the screen height in a static field that getDeviceHeight returns, so that
 * value is zero until getDevicePixels has run.
 */
package com.eldalix.app.android.digitalmembership;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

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
     * Returned by getExpirationCounter when the date cannot be handled; being above
     * HOLD_EXPIRED_DAYS, it makes getExpiredType report NOT_EXPIRED.
     */
    private static final int ERROREXIT= 400;
    private static final String TITLE = "title";
    private static final String BODY = "body";
    private static final String BUTTON = "button";

    private static final String STRING_SHA = "SHA-256";
    private static final String DEVICEID = "deviceId";
    private static final String SALT = "SALT_PLACEHOLDER";
    /**
     * Minimum digit count of the numeric part of the token; shorter values are left-padded with
     * zeros.
     */
    private static int TOKEN_LENGTH = 8;
    /**
     * Milliseconds in one day, the divisor that turns a time difference into days.
     */
    private static final long ONE_DAY = 1000*60*60*24;
    /**
     * Number of days before expiry within which a card still counts as EXPIRED_FUTURE rather than
     * NOT_EXPIRED.
     */
    public static final int HOLD_EXPIRED_DAYS = 30;

    /**
     * This field and DIGITAL_TOKEN_VERSION are the two fixed two-character prefixes placed ahead
     * of the digits of every token.
     */
    private static final String RESERVED_FOR_FUTURE = "00";
    private static final String DIGITAL_TOKEN_VERSION = "01";
    /**
     * Last screen height in pixels seen by getDevicePixels; zero until then.
     */
    private static int deviceHeight;

    /**
     * Status codes returned by getExpiredType.
     */
    public static class Membership_ExpiredType {
        public static final int EXPIRED_TODAY = 0;
        public static final int EXPIRED_FUTURE = 1;
        public static final int EXPIRED = 2;
        public static final int NOT_EXPIRED = 3;

    }

    /**
     * Size buckets returned by getDevicePixels.
     */
    public static class DeviceType {
        private static final String HUGE = "huge";
        private static final String TITAN = "titan";
        private static final String HIGH = "high";
    }

    /**
     * Returns whole days from now until local midnight at the start of strDate (yyyy-MM-dd),
     * rounded up, so today's date gives 0, tomorrow 1 and yesterday -1; any exception, such as a
     * parse failure, yields ERROREXIT.
     */
    public static int getExpirationCounter(@Nullable String strDate) {

        double dateCount = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date datePlus = sdf.parse(strDate);
            Date currentDate = new Date();
            // Dividing by a float keeps the fraction so Math.ceil can round it up, e.g. -0.4
            // becomes 0 and 0.6 becomes 1; integer division would truncate first.
            dateCount = Math.ceil((datePlus.getTime() - currentDate.getTime()) / (float) ONE_DAY);

        } catch (Exception e) {
            e.printStackTrace();
            return ERROREXIT;
        }
       return (int) dateCount;
    }

    /**
     * Buckets the day count: 0 is EXPIRED_TODAY, 1 to HOLD_EXPIRED_DAYS is EXPIRED_FUTURE,
     * negatives are EXPIRED, and anything larger, including ERROREXIT, is NOT_EXPIRED. For example
     * 12 days gives EXPIRED_FUTURE and 45 gives NOT_EXPIRED.
     */
    public static int getExpiredType(String strDate) {
        int expCounter = getExpirationCounter(strDate);
        // The status constants double as day counts here: a count of 1 equals EXPIRED_FUTURE and a
        // count of 0 equals EXPIRED_TODAY.
        if (expCounter == Membership_ExpiredType.EXPIRED_FUTURE) {
            return Membership_ExpiredType.EXPIRED_FUTURE;
        } else if (expCounter == Membership_ExpiredType.EXPIRED_TODAY) {
            return Membership_ExpiredType.EXPIRED_TODAY;
        } else if(expCounter > Membership_ExpiredType.EXPIRED_TODAY
                && expCounter <= HOLD_EXPIRED_DAYS) {
            return Membership_ExpiredType.EXPIRED_FUTURE;
        } else if (expCounter < Membership_ExpiredType.EXPIRED_TODAY) {
            return Membership_ExpiredType.EXPIRED;
        }

        return Membership_ExpiredType.NOT_EXPIRED;
    }


    /**
     * Classifies the default display by its size in pixels and stores the height for
     * getDeviceHeight. A height above 2500 gives titan; otherwise a width under 1100 with a height
     * above 2000 gives huge; everything else is high. For example 1080x2400 is huge, 1440x2960 is
     * titan and 1440x2400 is high.
     */
    public static String getDevicePixels(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        setDeviceHeight(height);
        String densityType = DeviceType.HIGH;
        if (height > 2500) {
            densityType = DeviceType.TITAN;
        }
        else if(width < 1100 && height >2000) {
            densityType = DeviceType.HUGE;
        }

        return densityType;
    }


    /**
     * Renders barcodeValue as a 550 by 550 pixel black-on-white QR code bitmap, or returns null
     * when the ZXing writer rejects the input or fails to encode it.
     */
    public static Bitmap encodeAsBitmap(Context context,String barcodeValue) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        BitMatrix result;
        int dimen = 550;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            result = writer.encode(barcodeValue, BarcodeFormat.QR_CODE, dimen, dimen, null);
        } catch (IllegalArgumentException | WriterException iae) {
            return null;
        }

        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                // Each set module of the matrix becomes an opaque black pixel and each unset one
                // white, filled row by row at offset y * w.
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The row stride given is dimen, so the copy relies on the matrix width equaling the
        // requested 550.
        bitmap.setPixels(pixels, 0, dimen, 0, 0, w, h);
        return bitmap;
    }


    /**
     * Returns the height stored by the last getDevicePixels call, or zero before any; the context
     * argument is not read.
     */
    @SuppressWarnings("unused")
    public static int getDeviceHeight(Context context) {
        return deviceHeight;
    }

    public static void setDeviceHeight(int height) {
        deviceHeight = height;
    }

    /**
     * Builds a 12-character numeric token: the two fixed prefixes followed by eight digits taken
     * from a SHA-256 hash of the Android ID, a constant salt and the current five-minute window
     * index (currentTimeMillis / 300000). The same device therefore gets the same token throughout
     * each five-minute window and a new one after it.
     */
    public static String generateDynamicToken(Context context) {

        String dynamicID = getDeviceId(context)+SALT+System.currentTimeMillis()/300000;
        MessageDigest md=null;
        try {
            md = MessageDigest.getInstance(STRING_SHA);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] hashInBytes = md.digest(dynamicID.getBytes(StandardCharsets.UTF_8));


        StringBuilder sb = new StringBuilder();
        // The first six hex characters are 24 bits, at most 16777215, which fits in eight decimal
        // digits; for example 00a1b2 becomes 41394, padded to 00041394, giving the token
        // 000100041394.
        String deterministicHex = bytesToHex(hashInBytes).substring(0,6);
        deterministicHex = Integer.toString(Integer.parseInt(deterministicHex,16));

        sb.append(RESERVED_FOR_FUTURE).append(DIGITAL_TOKEN_VERSION);

        // Left-pads with zeros so the numeric part is always TOKEN_LENGTH digits and the whole
        // token keeps a fixed length.
        while(deterministicHex.length()<TOKEN_LENGTH) {
            deterministicHex = "0"+deterministicHex;
        }

        sb.append(deterministicHex);

        return sb.toString();
    }

    /**
     * Lower-case hex of each byte; masking with 0xff stops negative bytes from sign-extending, and
     * the added leading zero keeps two characters per byte, so 0x0a gives 0a.
     */
    private static String bytesToHex(byte[] hash) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < hash.length; i++) {
            String hex = Integer.toHexString(0xff & hash[i]);
            if(hex.length() == 1) hexString.append('0');
            hexString.append(hex);
        }
        return hexString.toString();
    }

    /**
     * Returns the Settings.Secure ANDROID_ID string for this device, which feeds the token and the
     * deviceId URL parameter.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context activityContext) {
        String deviceId = null;
        deviceId = Settings.Secure.getString(activityContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return deviceId;
    }

    /**
     * Shows fragment in the layout container with the slide-up enter and slide-down exit
     * animations, and pushes the transaction onto the back stack so Back reverses it with the two
     * pop animations.
     */
    public static void slideUpCard(FragmentManager fManager, Fragment fragment, String tag, int layout) {

        fManager.beginTransaction()
                .setCustomAnimations(R.animator.card_slid_up,
                        R.animator.card_slid_down,
                        R.animator.card_slid_hide_down,
                        R.animator.card_slid_hide_up)
                .add(fragment, tag)
                .show(fragment)
                .replace(layout, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Returns the user feature control from the current app config, or null when no config is
     * loaded.
     */
    @Nullable
    public static AppFeatureControl getAppFeatureControl() {
        final AppConfig config = ConfigManager.getInstance().getCurrentAppConfig();
        return config !=null ? config.getUserAppFeatureControl():null;
    }

    /**
     * Only packs the title, body and button text into a Bundle under the keys that
     * MessageDialogFragment reads; it shows nothing itself.
     */
    public static Bundle showCustomDialog(String title, String body, String dismiss) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(BODY, body);
        args.putString(BUTTON, dismiss);
        return args;
    }

    @Nullable
    public static String getDMCURLFromAppConfig() {
        // Returns the navigation URL configured for digitalMembershipCard, or null when there is
        // no feature control.
        return getAppFeatureControl() != null ? getAppFeatureControl().getNavigationItemUrl("digitalMembershipCard") : null;
    }

    /**
     * Adds deviceId as a URL parameter through StringExt.buildUrl.
     */
    public static String buildDMCURLWithDeviceId(String dmcurl, String deviceID) {

        Map<String, String> params = new HashMap<>();
        params.put(DEVICEID, deviceID);
        return StringExt.buildUrl(params, dmcurl);

    }

    /**
     * True when a previous item exists: for a list of 3, positions 1 and 2 show the left arrow and
     * position 0 does not.
     */
    public static boolean showLeftArrow(int listSize, int pos) {
        return pos > 0 && pos <= listSize -1 ;

    }

    /**
     * True when a next item exists: for a list of 3, positions 0 and 1 show the right arrow; a
     * one-item list shows neither arrow.
     */
    public static boolean showRightArrow(int listSize, int pos) {
        return pos >= 0 && pos < listSize -1 ;

    }
}
