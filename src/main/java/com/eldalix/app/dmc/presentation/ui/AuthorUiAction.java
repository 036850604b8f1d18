/*
 * Groups two wallet UI actions, adding a shop card and opening settings. Each one is a stateless
 * singleton reached through INSTANCE, so handlers can tell them apart by type or identity.
 */
package com.eldalix.app.dmc.presentation.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

public interface AuthorUiAction extends WalletUiAction {

    @StabilityInferred(parameters = 1)
    public static final class AddShopCardUiAction implements AuthorUiAction {
        /**
         * A $stable value of 0 tells the Compose compiler that this class is stable.
         */
        public static final int $stable = 0;

        @NotNull
        public static final AuthorUiAction.AddShopCardUiAction INSTANCE = new AuthorUiAction.AddShopCardUiAction();

        /**
         * The private constructor leaves INSTANCE as the only object of this class.
         */
        private AddShopCardUiAction() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class SettingsUIAction implements AuthorUiAction {
        public static final int $stable = 0;

        @NotNull
        public static final AuthorUiAction.SettingsUIAction INSTANCE = new AuthorUiAction.SettingsUIAction();

        private SettingsUIAction() {
        }
    }
}
