/*
 * Callback contract through which web-interface code reaches its host. It covers closing the
 * activity or web view, signing out, payment and email updates, search-term handling, and
 * analytics and exception reporting. It also covers clearing cookies, requesting tokens and
 * storing digital cards and licenses.
 */
package com.eldalix.app.android.ui.main;

import com.eldalix.app.android.exception.CostcoException;
import com.eldalix.app.storage.database.entity.CoreDigitalCardType;
import com.eldalix.app.storage.database.entity.CoreLicenseType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EcommWebInterfaceListener {

    void closeActivity();

    void updateUserEmailAddress(@NotNull String email);

    void deleteSearchHistory();

    /**
     * Receives the expiry date both whole and split into month and year, together with a non-null
     * closeWebView callback.
     */
    void updatePayment(
            boolean success,
            boolean error,
            @NotNull String expDate,
            @NotNull String month, @NotNull String year,
            boolean isNavigateBack,
            @NotNull Function0<Unit> closeWebView);

    void deleteDMC();

    void closeWebview();

    void updateCartCountCallBack();

    void signOut();

    boolean isPharmacyLoginActivity();

    void navigateToAccountCallBack();

    void onHomeTabSelected();

    void trackAnalyticEvents(@NotNull String eventDescription);

    void reportInvalidDMCJsonPayloadException(@NotNull CostcoException exception);

    void report507Exception(@NotNull CostcoException exception);

    /**
     * Returns false unless overridden. The return type is a nullable Boolean, so callers must
     * still handle null from implementations that override it.
     */
    @Nullable
    default Boolean isDmcDebugError() {
        return false;
    }

    @Nullable
    default Boolean isDmc507DebugError() {
        return false;
    }

    /**
     * Declared nullable, so callers must handle a missing URL.
     */
    @Nullable
    String getSavedUrl();

    void clearCookies();

    @NotNull
    String getSearchTerm(@NotNull String searchTerm);

    void openQRCodeScanner();

    @NotNull
    String removeSpecialCharactersFromSearchTerm(@NotNull String searchTerm);

    void setLoggedInStatus(boolean isLoggedIn);

    void reportShareAnalytics(@NotNull String type, @NotNull String subtype);

    /**
     * Both lists are non-null; they may be empty.
     */
    void insertDigitalCardsAndLicenses(
            @NotNull List<CoreDigitalCardType> digitalCards,
            @NotNull List<CoreLicenseType> cardLicensedTypes);

    void setUserEmail(@NotNull String userEmail);

    void setHomeWarehouseDetails(@NotNull String appWarehouseDetails);

    void showCustomDialog(@NotNull String message, @NotNull String buttonTitle);

    void requestToken(boolean paasToken);

    final class DefaultImpls {
    }

}
