/*
 * Defines the contract for membership card work. It covers checks for linked or co-branded cards,
 * with or without wallet preference data, and builds URLs from app config and device ids. It also
 * covers device id lookup, a suspending token call and QR-style bitmap encoding. It turns expiry
 * date strings into day counts, integer expiry codes and display messages. The four expiry codes
 * are plain ints from 0 to 3. The nested holder repeats them and keeps a shared hold-days setting.
 */
package com.eldalix.app.dmc.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.eldalix.app.dmc.data.mapper.WalletPreferencesData;
import com.eldalix.app.storage.database.entity.CoreDigitalCardType;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DMCMembershipCardUtil {
    /**
     * These codes are distinct ints: 0 for today, 1 for future, 2 for expired and 3 for not
     * expired. MembershipExpiredType repeats them, so callers can also reach them through the
     * membershipExpiredType field.
     */
    public static final int EXPIRED = 2;
    public static final int EXPIRED_FUTURE = 1;
    public static final int EXPIRED_TODAY = 0;
    @NotNull
    public static final MembershipExpiredType membershipExpiredType = MembershipExpiredType.INSTANCE;
    public static final int NOT_EXPIRED = 3;

    public boolean hasCCLinkedLegacy(@NotNull CoreDigitalCardType membershipData);

    public boolean hasCobrandedLegacy(@NotNull CoreDigitalCardType membershipData, boolean checkCobranded);

    public boolean hasCobranded(boolean fromWallet, @Nullable WalletPreferencesData data, @NotNull CoreDigitalCardType membershipData, boolean checkCobranded);

    public boolean hasLinkedCardPayment(@Nullable WalletPreferencesData data, boolean fromWallet, @NotNull CoreDigitalCardType membershipData);

    @Nullable
    public String getDMCURLFromAppConfig();

    /**
     * This is a suspending call. The Continuation receives the Bitmap, and the Object return is
     * either the result or the coroutine suspension marker.
     */
    @Nullable
    public Object encodeAsBitmap(@NotNull String content, @NotNull Continuation<? super Bitmap> $completion);

    @NotNull
    public String getDeviceId(@NotNull Context context);

    /**
     * This is also suspending, and the token string arrives through the Continuation rather than
     * the return value.
     */
    @Nullable
    public Object generateDynamicToken(@NotNull Context context, @NotNull Continuation<? super String> $completion);

    public int getDeviceHeight();

    public int getExpirationCounter(@NotNull String expiryDate);

    public int getExpiredType(@NotNull String fromDate);

    @NotNull
    public String getMembershipExpiredMessage(@NotNull Context context, int expiredType, @NotNull String expiryDate);

    @NotNull
    public String buildDMCURLWithDeviceId(@Nullable String baseUrl, @NotNull String deviceId);

    @NotNull
    public String getDMCDigitalMembershipUrl();

    @NotNull
    public String getNavigationItemUrlFromDmc();

    @NotNull
    public String getRenewMembershipUrl(@Nullable Context context, @NotNull String deviceId);

    public static final class MembershipExpiredType {
        public static final int EXPIRED = 2;
        public static final int EXPIRED_FUTURE = 1;
        public static final int EXPIRED_TODAY = 0;
        /**
         * This is package-private, so code outside the package reaches the single instance only
         * through the interface's membershipExpiredType field.
         */
        static final MembershipExpiredType INSTANCE = new MembershipExpiredType();
        public static final int NOT_EXPIRED = 3;

        /**
         * The field is static, so setHOLD_EXPIRED_DAYS changes the value every reader sees for the
         * life of the process. It stays at 90 until something sets it.
         */
        private static int HOLD_EXPIRED_DAYS = 90;

        private MembershipExpiredType() {
        }

        public final int getHOLD_EXPIRED_DAYS() {
            return HOLD_EXPIRED_DAYS;
        }

        public final void setHOLD_EXPIRED_DAYS(int i) {
            HOLD_EXPIRED_DAYS = i;
        }
    }
}
