/*
 * Holds fixed string values for navigation: the argument key "from" and its value "search", a key
 * for whether a warehouse is selected, and a set of source-to-target tags, most of which are the
 * lowercase form of their own constant name. Every field is public static final, and the private
 * constructor leaves INSTANCE as the only object, so callers read the values either through the
 * class or through INSTANCE.
 */
package com.eldalix.app.common.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class NavigationConstant {
    public static final int $stable = 0;

/**
 * Single shared object; the private constructor below stops any other instance from being made.
 */
@NotNull
public static final NavigationConstant INSTANCE = new NavigationConstant();

/**
 * Key name "from"; NAVIGATION_FROM_SEARCH, "search", is the one value declared here for this key.
 */
@NotNull
public static final String NAVIGATION_FROM_KEY = "from";

@NotNull
public static final String NAVIGATION_FROM_SEARCH = "search";

@NotNull
public static final String NAVIGATION_IS_BD_WAREHOUSE_SELECTED_KEY = "is_bd_warehouse_selected";

/**
 * Each *_TO_CHANGE_WAREHOUSE value is a distinct string, so each origin can be told apart by value
 * alone.
 */
public static final String CAKE_ORDER_TO_CHANGE_WAREHOUSE = "cake_order_to_change_warehouse";

public static final String COOKIE_ORDER_TO_CHANGE_WAREHOUSE = "cookie_order_to_change_warehouse";

/**
 * Java inlines compile-time String constants like these into the code that reads them, so any
 * reader built separately must be rebuilt to see a changed value.
 */
public static final String EXISTING_CUSTOMER_BD_ONBOARDING_TO_CHANGE_WAREHOUSE = "existing_customer_bd_onboarding_to_change_warehouse";

public static final String INVENTORY_NEARBY_LOCATOR_TO_CHANGE_WAREHOUSE = "inventory_nearby_locator_to_change_warehouse";

public static final String WAREHOUSE_TOOLS_TO_CHANGE_WAREHOUSE = "warehouse_tools_to_change_warehouse";

public static final String REFRESH_CAKE_SELECTION = "refresh_cake_selection";

public static final String WAREHOUSE_TO_WAREHOUSE_SAVINGS = "warehouse_to_warehouse_savings";

public static final String ACCOUNT_TO_WAREHOUSE_SAVINGS = "account_to_warehouse_savings";

public static final String SAVINGS_TO_WAREHOUSE_SAVINGS = "savings_to_warehouse_savings";

public static final String HOME_TO_WAREHOUSE_TOOLS_SAVINGS = "home_to_warehouse_tools_savings";

public static final String WAREHOUSE_TOOLS_TO_SERVICES = "warehouse_tools_to_services";

public static final String WAREHOUSE_TOOLS_TO_CAKE_ORDERS = "warehouse_tools_to_cake_orders";

public static final String WAREHOUSE_TOOLS_TO_COOKIE_ORDERS = "warehouse_tools_to_cookie_orders";

public static final String WAREHOUSE_TOOLS_TO_ACCOUNT_MY_ORDERS = "warehouse_tools_to_account_my_orders";

public static final String WAREHOUSE_TOOLS_TO_ACCOUNT_LIST = "warehouse_tools_to_account_list";

public static final String WAREHOUSE_TOOLS_TO_ACCOUNT_LEGACY_SAVINGS = "warehouse_tools_to_account_legacy_savings";

public static final String WAREHOUSE_TOOLS_TO_ACCOUNT_NEW_SAVINGS = "warehouse_tools_to_account_new_savings";

/**
 * The value ends in "login" rather than "sign_in", so search for the string, not the constant
 * name, when tracing where it is matched.
 */
public static final String WAREHOUSE_TOOLS_TO_SIGN_IN = "warehouse_tools_to_login";

/**
 * The value has no "to", and it differs from WAREHOUSE_TOOLS_TO_DMC_LOGIN's value, so the two tags
 * never compare equal.
 */
public static final String WAREHOUSE_TOOLS_TO_CLOSE_DMC_LOGIN = "warehouse_tools_close_dmc_login";

public static final String WAREHOUSE_TOOLS_TO_DMC_LOGIN = "warehouse_tools_to_dmc_login";

public static final String WAREHOUSE_TOOLS_TO_LEGACY_WAREHOUSE_LOCATOR = "warehouse_tools_to_legacy_warehouse_locator";

public static final String WAREHOUSE_TOOLS_TO_WAREHOUSE_DETAILS = "warehouse_tools_to_warehouse_details";

public static final String WAREHOUSE_TOOLS_TO_ALL_SPECIAL_EVENTS = "warehouse_tools_to_all_special_events";

/**
 * This is the only uppercase value in the class, and it does not follow the source_to_target
 * pattern used by the entries around it.
 */
public static final String WAREHOUSE_TOOLS_TAG = "WH_TOOLS";

public static final String GENERIC_FEATURE_PAGE = "generic_feature_page";

public static final String GENERIC_PAGE = "generic_page";

    /**
     * Private, so INSTANCE stays the single object.
     */
    private NavigationConstant() {
    }
}
