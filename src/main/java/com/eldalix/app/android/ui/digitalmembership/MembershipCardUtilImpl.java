/*
 * Builds the data behind the digital membership card screen. It produces the rotating token,
 * renders it as a QR bitmap, and works out the card's expiry countdown and status code. It also
 * sizes the card and QR views from the display and configures the card slide-up transaction. The
 * window manager supplies screen dimensions, system util supplies orientation, preferences supply
 * the stored card number, and app config supplies the card URLs. The token is derived from the
 * device's ANDROID_ID, a fixed salt and the current five-minute interval. Because of that, the
 * same device yields the same token within one interval.
 */
package com.eldalix.app.android.ui.digitalmembership;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.eldalix.app.android.R;
import com.eldalix.app.android.data.appconfig.AppConfigManager;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemUtil;
import com.eldalix.app.ui.account.model.DigitalCardType;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MembershipCardUtilImpl implements MembershipCardUtil {
    private final AppConfigManager appConfigManager;
    private final GeneralPreferences generalPreferences;
    private final SystemUtil systemUtil;
    private final WindowManager windowManager;

    /**
     * Keys of the Bundle returned by showCustomDialog; readers of that bundle must use the same
     * strings.
     */
    private static final String BODY = "body";
    private static final String BUTTON = "button";
    private static final String SALT = "SALT_PLACEHOLDER";
    private static final String DEVICE_ID = "deviceId";
    private static final String STRING_SHA = "SHA-256";
    private static final String TITLE = "title";
    /**
     * Returned by getExpirationCounter when the date cannot be parsed. Because it is above 90,
     * getExpiredType maps it to type 3.
     */
    private static final int ERROR_EXIT = 400;
    /**
     * The token's numeric part is padded to this width. Only TOKEN_LENGTH - 2 = 6 hex characters
     * of the hash are read.
     */
    private static final int TOKEN_LENGTH = 8;
    /**
     * This prefix and DIGITAL_TOKEN_VERSION together form the token's first four characters,
     * "0001".
     */
    private static final String RESERVED_FOR_FUTURE = "00";
    private static final String DIGITAL_TOKEN_VERSION = "01";
    /**
     * The number of milliseconds in 24 hours, used to turn a time difference into days.
     */
    private static final long ONE_DAY = 86400000L;

    @Inject
    public MembershipCardUtilImpl(final WindowManager windowManager, final GeneralPreferences generalPreferences,
            final AppConfigManager appConfigManager, final SystemUtil systemUtil) {
        this.windowManager = windowManager;
        this.generalPreferences = generalPreferences;
        this.appConfigManager = appConfigManager;
        this.systemUtil = systemUtil;
    }

    /**
     * Writes each byte as two lowercase hex digits, padding single-digit values with a leading '0'
     * (byte 0x0a becomes "0a"). A 32-byte SHA-256 digest therefore gives 64 characters.
     */
    private String bytesToHex(byte[] hash) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < hash.length; i++) {
            // Masking with 0xff turns negative bytes into 0..255, so (byte) -1 gives "ff" and not
            // "ffffffff".
            String hex = Integer.toHexString(0xff & hash[i]);
            if(hex.length() == 1) hexString.append('0');
            hexString.append(hex);
        }
        return hexString.toString();
    }

    /**
     * Returns the display size in pixels as x and y, or null when no window manager was injected.
     * The DisplayMetrics filled here are not read again.
     */
    private Point getDevicePoint() {
        if (windowManager == null) {
            return null;
        }

        final Display display = windowManager.getDefaultDisplay();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        final Point point = new Point();
        display.getSize(point);
        return point;
    }

    @NonNull
    @Override
    public String buildDMCURLWithDeviceId(@NonNull final String url, @NonNull final String deviceId) {
        final Map<String, String> urlParams = new ArrayMap<>();
        urlParams.put(DEVICE_ID, deviceId);
        return StringExt.buildUrl(urlParams, url);
    }

    @Override
    public Bitmap encodeAsBitmap(Context context, @NonNull final String dynamicString) {
        if(windowManager == null) {
            return null;
        }
        WindowManager manager = windowManager;
        Point point = new Point();
        manager.getDefaultDisplay().getSize(point);
        QRCodeWriter rCodeWriter = new QRCodeWriter();
        BitMatrix rCode;
        try {
            rCode = rCodeWriter.encode(dynamicString, BarcodeFormat.QR_CODE, 550, 550, null);
        } catch (IllegalArgumentException | WriterException e) {
            return null;
        }
        int qrWidth = rCode.getWidth();
        int qrHeight = rCode.getHeight();
        int pixels[] = new int[qrWidth * qrHeight];
        // Fills the pixels row by row. A set module becomes opaque black (0xff000000) and an unset
        // one opaque white (0xffffffff), at index i * width + j.
        for (int i = 0; i < qrHeight; i++) {
            int offset = i * qrWidth;
            for (int j = 0; j < qrWidth; j++)
                pixels[offset + j] = rCode.get(j, i) ? 0xff000000 : 0xffffffff;

        }
        Bitmap qrBitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        // Passes a stride of 550, matching the size requested from the encoder above.
        qrBitmap.setPixels(pixels, 0, 550, 0, 0, qrWidth, qrHeight);
        return qrBitmap;
    }

    @NonNull
    @Override
    public String generateDynamicToken(@NonNull final Context context) {
        // finds the current universal time and and divides it by 300000 to get it in 5 min intervals
        final String device_id = getDeviceId(context);
        // combines the device id, the salt and the five minute interval
        final String message = device_id + SALT + System.currentTimeMillis() / 300000L;
        MessageDigest messageDigest = null;
        try {
            //hashing the device id and five minute interval using SHA-256
            messageDigest = MessageDigest.getInstance(STRING_SHA);
        } catch (final NoSuchAlgorithmException exception) {
            exception.printStackTrace();
        }
        //converting the digest to a 64 character hex string
        String digestedMessage = bytesToHex(messageDigest
                .digest(message.getBytes(StandardCharsets.UTF_8)));
        //takes the first 6 characters of the hex string and converts them into a decimal value
        digestedMessage = Integer.toString(Integer.parseInt(digestedMessage
                .substring(0, TOKEN_LENGTH - 2), 16));
        String dynamicQRString = RESERVED_FOR_FUTURE + DIGITAL_TOKEN_VERSION;
        //pad it to be 8 digits long by adding 0's at the front if necessary
        while (digestedMessage.length() < TOKEN_LENGTH)
            digestedMessage = "0" + digestedMessage;
        dynamicQRString = dynamicQRString + digestedMessage;
        return dynamicQRString;
    }

    @Override
    public int getDMCImageSize() {
        // The card image size is 120 in landscape and 100 otherwise. The unit is whatever the
        // caller applies.
        return systemUtil.isLandscapeMode() ? 120 : 100;
    }

    @Nullable
    @Override
    public String getDMCPaymentUrl() {
        return appConfigManager.getNavigationItemUrlFromDmcPayment();
    }

    @Nullable
    @Override
    public String getDMCURLFromAppConfig() {
        return appConfigManager.getNavigationItemUrlFromDmc();
    }

    @Nullable
    @Override
    public DigitalCardType getDMC_Card(@NonNull final List<? extends DigitalCardType> membershipCardPriority) {
        // Picks the first entry of the priority list, but only when a member card number is stored
        // and the list is non-empty; otherwise null.
        if (!TextUtils.isEmpty(generalPreferences.getMemberCardNumber()) && !membershipCardPriority.isEmpty()) {
            return membershipCardPriority.get(0);
        } else {
            return null;
        }
    }

    @Override
    public int getDeviceHeight() {
        final Point devicePoint = getDevicePoint();
        if (devicePoint == null) {
            return 0;
        }
        return devicePoint.y;
    }

    @SuppressLint("HardwareIds")
    @NonNull
    @Override
    public String getDeviceId(@NonNull final Context context) {
        // Reads Settings.Secure.ANDROID_ID, which stays stable for the device and app signing key.
        // The token is built from this value.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public int getExpirationCounter(@NonNull final String date) {
        int counter = ERROR_EXIT;
        try {
            final Object type = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            final Date now = new Date();
            // The division is done in float, so partial days survive until the ceiling rounds them
            // up.
            final double diff = Math.ceil((((Date) type).getTime() - now.getTime())
                    / (float) ONE_DAY);
            counter = (int) diff;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return counter;
    }

    @Override
    public int getExpiredType(@NonNull final String date) {
        final int expirationCounter = getExpirationCounter(date);
        int type = 3;
        if (expirationCounter < 0) {
            return 2;
        } else if (expirationCounter == 0) {
            type = 0;
        } else if (expirationCounter <= 90) {
            type = 1;
        }
        return type;
    }

    @Override
    public int getQRCodeSize() {
        final Point devicePoint = getDevicePoint();
        if (devicePoint == null) {
            return 0;
        }
        if (systemUtil.isLandscapeMode()) {
            return devicePoint.y / 2;
        } else {
            return devicePoint.x / 2;
        }
    }

    @NonNull
    @Override
    public Bundle showCustomDialog(@NonNull final String title, @NonNull final String body, @NonNull final String button) {
        final Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(BODY, body);
        bundle.putString(BUTTON, button);
        return bundle;
    }

    @Override
    public boolean showLeftArrow(final int size, final int pos) {
        return pos > 0 && pos <= size - 1;
    }

    @Override
    public boolean showRightArrow(final int size, final int pos) {
        return pos >= 0 && pos < size - 1;
    }

    @Override
    public void slideUpCard(@NonNull final FragmentManager fragmentManager, @NonNull final Fragment fragment,
            final int view) {
            final int clickCounterAnimationIn = R.animator.card_slid_up;
            final int clickCounterAnimationOut = R.animator.card_slid_down;
            final int popBackStackAnimationIn = R.animator.card_slid_hide_down;
            final int popBackStackAnimationOut = R.animator.card_slid_hide_up;
            fragmentManager.beginTransaction()
                    .setCustomAnimations(clickCounterAnimationIn, clickCounterAnimationOut,
                            popBackStackAnimationIn, popBackStackAnimationOut)
                    .replace(view, fragment)
                    .addToBackStack(null)
                    .commit();
    }
}
