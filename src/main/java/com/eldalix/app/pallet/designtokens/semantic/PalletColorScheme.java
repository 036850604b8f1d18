package com.eldalix.app.pallet.designtokens.semantic;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.pallet.designtokens.base.PalletColor;

import org.jetbrains.annotations.NotNull;

/**
 * Pallet semantic color tokens.
 * These are context-based tokens that map to base colors.
 */
@StabilityInferred(parameters = 1)
public final class PalletColorScheme {
    /**
     * Zero marks this class stable for Compose. The outer object only groups the theme schemes and
     * holds no colours itself.
     */
    public static final int $stable = 0;
    @NotNull
    public static final PalletColorScheme INSTANCE = new PalletColorScheme();

    private PalletColorScheme() {}

    /** Light theme color scheme */
    @StabilityInferred(parameters = 1)
    public static final class Light {
        /**
         * Zero marks this scheme stable for Compose.
         */
        public static final int $stable = 0;
        /**
         * Each long is a packed Compose Color value read once from PalletColor when Light is first
         * loaded.
         */
        @NotNull
        public static final Light INSTANCE = new Light();

        // Primary colors
        private static final long primary = PalletColor.INSTANCE.getBlue40_0d7_KjU();
        /**
         * The same white is reused for every "on" colour except background and surface. Changing
         * PalletColor white therefore changes text on primary, secondary and error fills together.
         */
        private static final long onPrimary = PalletColor.INSTANCE.getWhite_0d7_KjU();
        private static final long primaryContainer = PalletColor.INSTANCE.getBlue90_0d7_KjU();
        private static final long onPrimaryContainer = PalletColor.INSTANCE.getWhite_0d7_KjU();

        // Secondary colors
        private static final long secondary = PalletColor.INSTANCE.getGreen40_0d7_KjU();
        private static final long onSecondary = PalletColor.INSTANCE.getWhite_0d7_KjU();
        private static final long secondaryContainer = PalletColor.INSTANCE.getGreen90_0d7_KjU();
        private static final long onSecondaryContainer = PalletColor.INSTANCE.getWhite_0d7_KjU();

        // Background colors
        private static final long background = PalletColor.INSTANCE.getWhite_0d7_KjU();
        /**
         * Background and surface share Gray20 for their content colour; only the fills differ,
         * white against Gray95.
         */
        private static final long onBackground = PalletColor.INSTANCE.getGray20_0d7_KjU();

        // Surface colors
        private static final long surface = PalletColor.INSTANCE.getGray95_0d7_KjU();
        private static final long onSurface = PalletColor.INSTANCE.getGray20_0d7_KjU();

        // Error colors
        private static final long error = PalletColor.Text.INSTANCE.getError_0d7_KjU();
        /**
         * The error fill comes from PalletColor's Text group rather than the base palette. Editing
         * the text error colour also changes this fill.
         */
        private static final long onError = PalletColor.INSTANCE.getWhite_0d7_KjU();

        private Light() {}

        public final long getPrimary_0d7_KjU() {
            return primary;
        }

        public final long getOnPrimary_0d7_KjU() {
            return onPrimary;
        }

        public final long getPrimaryContainer_0d7_KjU() {
            return primaryContainer;
        }

        public final long getOnPrimaryContainer_0d7_KjU() {
            return onPrimaryContainer;
        }

        public final long getSecondary_0d7_KjU() {
            return secondary;
        }

        public final long getOnSecondary_0d7_KjU() {
            return onSecondary;
        }

        public final long getSecondaryContainer_0d7_KjU() {
            return secondaryContainer;
        }

        public final long getOnSecondaryContainer_0d7_KjU() {
            return onSecondaryContainer;
        }

        public final long getBackground_0d7_KjU() {
            return background;
        }

        public final long getOnBackground_0d7_KjU() {
            return onBackground;
        }

        public final long getSurface_0d7_KjU() {
            return surface;
        }

        public final long getOnSurface_0d7_KjU() {
            return onSurface;
        }

        public final long getError_0d7_KjU() {
            return error;
        }

        public final long getOnError_0d7_KjU() {
            return onError;
        }
    }
}
