/*
 * Read-only contract for configuration values used across the app: search settings, warehouse
 * locator keys, native-versus-web switches, navigation URLs, and URLs that depend on an isMock
 * flag. The annotations tell callers what they can rely on. @NotNull getters promise a value,
 * while @Nullable ones, such as the optical URL list, feedback links and coupon URLs, may return
 * null.
 */
package com.eldalix.app.android.data.appconfig;

import com.eldalix.app.android.ui.customerservice.model.FeedbackLink;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AppConfigRepository {
    /**
     * Interface fields are implicitly public static final, so callers read this as
     * AppConfigRepository.BUSINESS_CENTER without needing an instance.
     */
    @NotNull
    String BUSINESS_CENTER = "businessCenter";

    /**
     * Exposes the one Companion object created in its nested class. Companion's private
     * constructor means no other instance can exist.
     */
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    int getRowsFromCatalogLucidWorkSearch();

    int getRowsPerGroupFromLucidWorkSearch();

    int getStartFromCatalogLucidWorkSearch();

    @NotNull
    String getAuthorizationFromCatalogLucidWorkSearch();

    @NotNull
    String getFqFromCatalogLucidWorkSearch();

    boolean getExpandFromCatalogLucidWorkSearch();

    @NotNull
    String getPasswordFromLucidWorkDepartments();

    @NotNull
    String getUsernameFromLucidWorkDepartments();

    @NotNull
    String getKeyArgumentFromWarehouseLocator();

    @NotNull
    String getKeyArgumentFromWarehouseLocatorApi();

    @NotNull
    String getKeyArgumentFromWarehouseSalesLocatorApi();

    @NotNull
    String getAuthorizationFromLucidWorkSearch();

    boolean getIsUsesNativeImplementationFromPhotoCenter();

    boolean getIsUsesNativeImplementationFromBusinessShoppingListUrl();

    boolean getIsUsesNativeImplementationFromOnlineShoppingListUrl();

    @NotNull
    String getPlaceHolderFromLucidWorkSearch();

    @NotNull
    String getWhiteListUrlFromLucidWorkSearch();

    boolean getIsActiveFromLucidWorkSearch();

    boolean getIsActiveFromCatalogLucidWorkSearch();

    boolean getChdHeaderFromCatalogLucidWorkSearch();

    boolean getIsActiveFromLucidWorkDepartments();

    @Nullable
    List<String> getOpticalUrl();

    /**
     * Takes a type key and returns a URL string that the contract says is never null. What an
     * unmatched key yields is up to the implementation, but null is ruled out.
     */
    @NotNull
    String getNavigationItemUrlByType(@NotNull String type);

    @NotNull
    String getNavigationItemUrlFromCookieSettings();

    @NotNull
    String getNavigationItemUrlFromBusinessCenter();

    @NotNull
    String getNavigationItemUrlFromWarehouseLocator();

    @NotNull
    String getNavigationItemUrlFromWarehouseLocatorApi();

    @NotNull
    String getNavigationItemUrlFromWarehouseSalesLocatorApi();

    @NotNull
    String getNavigationItemUrlFromLucidWorkSearch();

    @NotNull
    String getNavigationItemUrlFromLucidWorkDepartments();

    @NotNull
    String getNavigationItemUrlFromOnlineOffers();

    @NotNull
    String getNavigationItemUrlFromPrivacy();

    @NotNull
    String getNavigationItemUrlFromDoNotSell();

    @NotNull
    String getNavigationItemUrlFromLogout();

    @NotNull
    String getNavigationItemUrlFromGasPrices();

    @NotNull
    String getNavigationItemUrlFromPharmacy();

    @NotNull
    String getNavigationItemUrlFromSeeAllEvents();

    @NotNull
    String getNavigationItemUrlFromWarehouseOffers();

    @NotNull
    String getNavigationItemUrlFromMyAccount();

    @NotNull
    String getNavigationItemUrlFromDmc();

    @NotNull
    String getNavigationItemUrlFromDmcPayment();

    @NotNull
    String getNavigationItemUrlFromPhotoCenter();

    @NotNull
    String getNavigationItemUrlFromCatalogSearch();

    @NotNull
    String getNavigationItemUrlFromCatalogLucidWorkSearch();

    @NotNull
    String getNavigationItemUrlFromWhatsNew();

    @NotNull
    String getNavigationItemUrlFromBusinessShoppingListUrl();

    @NotNull
    String getNavigationItemUrlFromCostcoHome();

    @NotNull
    String getNavigationItemUrlFromShoppingCart();

    @NotNull
    String getNavigationItemUrlFromPharmacyAuthentication();

    @NotNull
    String getNavigationItemUrlFromOnlineShoppingListUrl();

    @NotNull
    String getNavigationItemUrlFromTermsAndConditions();

    @NotNull
    String getNavigationItemUrlFromEmailOptIn();

    @NotNull
    String getNavigationItemUrlFromCaNotice();
    @NotNull
    String getNavigationItemUrlFromDeleteMyAccount();

    @NotNull
    String getNavigationItemUrlFromDigitalMembershipValidation();

    @NotNull
    String getNavigationItemUrlFromMailersSavings();


    @NotNull
    String getNavigationUrlFromCatalogLucidWorkSearch();

    /**
     * isMock is a nullable Boolean, so callers may pass true, false or null. How null is treated
     * is up to the implementation, but the result is never null.
     */
    @NotNull
    String getAdobeEnvironmentId(@Nullable Boolean isMock);

    @NotNull
    Map<String, String> getAdobeTargetParams(@Nullable Boolean isMock);

    /**
     * Unlike the two getters above, this one and the three coupon URL getters may return null, so
     * callers must check the result before using it.
     */
    @Nullable
    String getEcommConfigUrlString(@Nullable Boolean isMock);

    @Nullable
    String getCouponsUrl(@Nullable Boolean isMock);

    @Nullable
    String getBdCouponsUrl(@Nullable Boolean isMock);

    @Nullable
    String getPrCouponsUrl(@Nullable Boolean isMock);

    /**
     * This getter, getOpticalUrl and getExcludedTermsForAnalytics may return null instead of an
     * empty list. Callers have to handle absent and empty as separate cases.
     */
    @Nullable
    List<FeedbackLink> getFeedbackLinks();

    @NotNull
    List<String> getAdobeMCParamAffiliates();

    boolean isEcommUrlExist();

    /**
     * May yield null for a given type. This differs from getNavigationItemUrlByType, whose
     * non-null contract forces it to return some string.
     */
    @Nullable
    String getPharmacyRedirectUrl(@NotNull String type);

    @Nullable
    List<String> getExcludedTermsForAnalytics();

    /**
     * Holds the same BUSINESS_CENTER text as the interface constant. Nothing ties the two literals
     * together, so they must be kept equal by hand.
     */
    final class Companion {
        @NotNull
        public static final String BUSINESS_CENTER = "businessCenter";
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
