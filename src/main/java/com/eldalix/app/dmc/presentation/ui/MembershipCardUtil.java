package com.eldalix.app.dmc.presentation.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.storage.database.entity.CoreDigitalCardType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MembershipCardUtil {

    @NotNull
    public static final Companion COMPANION = Companion.$$INSTANCE;

    /**
     * Plain int codes 0–3 rather than an enum, so the compiler does not reject an int outside this
     * set.
     */
    @StabilityInferred(parameters = 1)
    public static final class MembershipExpiredType {
        public static final int $stable = 0;
        public static final int EXPIRED = 2;
        public static final int EXPIRED_FUTURE = 1;
        public static final int EXPIRED_TODAY = 0;

        @NotNull
        public static final MembershipCardUtil.MembershipExpiredType INSTANCE = new MembershipCardUtil.MembershipExpiredType();
        public static final int NOT_EXPIRED = 3;

        private MembershipExpiredType() {
        }
    }

    public static final class Companion {
        static final MembershipCardUtil.Companion $$INSTANCE = new MembershipCardUtil.Companion();
        /**
         * Mutable and static. The setter changes the value for every user in the process, without
         * synchronization. It starts at 90.
         */
        private static int HOLD_EXPIRED_DAYS = 90;

        private Companion() {
        }

        public final int getHOLD_EXPIRED_DAYS() {
            return HOLD_EXPIRED_DAYS;
        }

        public final void setHOLD_EXPIRED_DAYS(int i) {
            HOLD_EXPIRED_DAYS = i;
        }
    }

    int getDMCImageSize();

    @Nullable
    CoreDigitalCardType getDMC_Card(@NotNull List<CoreDigitalCardType> digitalCards);

    @NotNull
    String getDeviceId(@NotNull Context context);

    @Nullable
    Bitmap encodeAsBitmap(@Nullable Context context, @NotNull String shareText);

    int getQRCodeSize();

    @Nullable
    String getDMCURLFromAppConfig();

    @NotNull
    String buildDMCURLWithDeviceId(@Nullable String url, @NotNull String deviceId);

    @NotNull
    String generateDynamicToken(@NotNull Context context);

    @Nullable
    String getDMCPaymentUrl();

    @NotNull
    Bundle showCustomDialog(@NotNull String title, @NotNull String message, @NotNull String buttonText);

    int getDeviceHeight();

    boolean showLeftArrow(int position, int totalCards);

    boolean showRightArrow(int position, int totalCards);

    int getExpirationCounter(@NotNull String expirationDate);

    int getExpiredType(@NotNull String expirationDate);
}
