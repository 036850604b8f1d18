/*
 * Shared string keys, labels, URL pieces, tab names and UI test tags for the shop screens, exposed
 * as static fields plus a single INSTANCE. The values differ in case, spacing and punctuation, so
 * any code that compares against them has to use the exact string.
 */
package com.eldalix.app.shop.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ShopConstant {
    public static final int $stable = 0;

    @NotNull
    public static final String PHARMACY = "pharmacy";

    @NotNull
    public static final String TIRES = "tires";

    @NotNull
    public static final String OPTICAL = "optical";

    /**
     * SEE_ALL and SERVICES are capitalised, unlike the lowercase department keys above, so the two
     * groups do not match each other in case-sensitive comparisons.
     */
    @NotNull
    public static final String SEE_ALL = "SeeAll";

    @NotNull
    public static final String SERVICES = "Services";

    /**
     * Equals SHOP_IMAGE_BASE_URL followed by a png file name.
     */
    @NotNull
    public static final String SERVICES_IMAGE_URL = "https://content.example/live/assets/shop_catalog/ancillary-services.png";

    /**
     * Ends with a slash, so a file name can be appended directly.
     */
    @NotNull
    public static final String SHOP_IMAGE_BASE_URL = "https://content.example/live/assets/shop_catalog/";

    @NotNull
    public static final String HEARING = "Hearing";

    @NotNull
    public static final String SAME_DAY = "same-day";

    /**
     * Contains a space, unlike the hyphenated SAME_DAY key.
     */
    @NotNull
    public static final String PHOTO = "photo center";

    @NotNull
    public static final String TRAVEL = "travel";

    @NotNull
    public static final String ANCILLARY_DEPARTMENTS = "ancillary_departments";

    @NotNull
    public static final String TITLE = "title";

    @NotNull
    public static final String URL = "url";

    @NotNull
    public static final String CONFIG_ECOM_URLS = "config_ecom_urls";

    /**
     * REGION and LOCATION are uppercase words, distinct from the lowercase "loc" key in
     * APIConstants.
     */
    @NotNull
    public static final String REGION = "REGION";

    @NotNull
    public static final String LOCATION = "LOCATION";

    @NotNull
    public static final String CANADA = "CA";

    @NotNull
    public static final String US = "US";

    /**
     * HTML and PNG carry no leading dot, while SERVICE_URL below already includes both the leading
     * slash and the ".html" extension.
     */
    @NotNull
    public static final String HTML = "html";

    @NotNull
    public static final String LOCATIONS = "locations";

    @NotNull
    public static final String PNG = "png";

    @NotNull
    public static final String SHOP = "Shop";

    @NotNull
    public static final String SERVICE_URL = "/services.html";

    @NotNull
    public static final String LUCID_DEPARTMENT_KEY = "lucidDeptListSearch";

    @NotNull
    public static final String IS_FROM_PILL_BAR = "is_from_pill_bar";

    @NotNull
    public static final String BUSINESS_CENTRE = "Business Centre";

    @NotNull
    public static final String BUSINESS_DELIVERY = "Business Delivery";

    @NotNull
    public static final String FEATURE = "feature";

    @NotNull
    public static final String HOME_TAB = "home";

    @NotNull
    public static final String MENU_TAB = "menu";

    @NotNull
    public static final String WAREHOUSE_TAB = "warehouse";

    /**
     * These three test tags let UI tests locate the card tile, the list column and the vertical
     * grid.
     */
    @NotNull
    public static final String CARD_TILE_TEST_TAG = "Card tile";

    @NotNull
    public static final String SHOP_LIST_LAZY_COLUMN_TEST_TAG = "ShopListLazyColumn";

    @NotNull
    public static final String SHOP_VERTICAL_GRID_TEST_TAG = "ShopVerticalGrid";

    @NotNull
    public static final String TYLENOL = "tylenol";

    @NotNull
    public static final ShopConstant INSTANCE = new ShopConstant();

    private ShopConstant() {
    }
}
