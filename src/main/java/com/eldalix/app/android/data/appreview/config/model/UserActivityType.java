package com.eldalix.app.android.data.appreview.config.model;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * The types of user activities in the costco app.
 */
public enum UserActivityType {
    /**
     * The app opened by the user.
     */
    @SerializedName("startup")
    APPLICATION_START("startup"),
    /**
     * The user has added an item to their cart.
     */
    @SerializedName("addToCart")
    ITEM_ADD_TO_CART("addToCart"),
    /**
     * The user searched in the catalog using the search field.
     */
    @SerializedName("search")
    CATALOG_SEARCH("search"),
    /**
     * The user clicked or browsed something in the navigation menu via the shop tab.
     */
    @SerializedName("shopNav")
    SHOP_MENU_NAVIGATION("shopNav"),
    /**
     * The user has completed the checkout and the purchase order was successfully placed.
     */
    @SerializedName("onlinePurchase")
    PURCHASE_COMPLETE("onlinePurchase"),
    /**
     * The user has viewed the digital member card.
     */
    @SerializedName("dmcShown")
    MEMBERSHIP_CARD("dmcShown"),
    /**
     * The user is interacting with the savings view.
     */
    @SerializedName("savingsUser")
    SAVINGS_VIEW("savingsUser"),
    /**
     * The user has added an item to the shopping list.
     */
    @SerializedName("addToList")
    SHOPPING_LIST_ITEM_ADD("addToList"),
    /**
     * The user has searched for a warehouse in the location finder.
     */
    @SerializedName("warehouseSearch")
    WAREHOUSE_SEARCH("warehouseSearch"),
    /**
     * The user is viewing the sections on the pharmacy page.
     */
    @SerializedName("pharmacyShown")
    PHARMACY_SHOWN("pharmacyShown"),
    /**
     * The user is viewing the warehouse details in the location finder.
     */
    @SerializedName("warehouseDetailsShown")
    WAREHOUSE_DETAILS_SHOWN("warehouseDetailsShown"),
    /**
     * The user selects one of the warehouses that they see.
     */
    @SerializedName("warehouseTapped")
    WAREHOUSE_TAPPED("warehouseTapped");

    /**
     * Built once from values(), so getEntries() returns the same list in declaration order on
     * every call. values() would allocate a fresh array copy each time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The string representation used by the API.
     */
    @NotNull
    private final String apiName;

    /**
     * Default constructor.
     */
    UserActivityType(final String apiName) {
        // apiName repeats each constant's @SerializedName value. Gson reads and writes the
        // annotation, while getApiName() returns this field, so both strings must change together.
        // Renaming a constant alone leaves the wire value unchanged.
        this.apiName = apiName;
    }

    @NotNull
    public static EnumEntries<UserActivityType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Return the string representation used by the API.
     */
    @NotNull
    public final String getApiName() {
        return apiName;
    }
}
