/*
 * Holds the string constants the IOH code shares: base URLs per environment, lookup keys, HTTP
 * method and header names, log tags, and a default header map. Every value is a static final field
 * set once when the class loads. The private constructor and INSTANCE make this a single object
 * with no per-instance state, so fields can be read statically or through INSTANCE.
 */
package com.eldalix.app.warehouse.warehouseioh.data.repository;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public final class SharedConstants {
   @NotNull
   public static final SharedConstants INSTANCE = new SharedConstants();
   /**
    * Each base URL keeps its trailing slash, so a relative path can be joined onto it without an
    * extra separator.
    */
   @NotNull
   public static final String BFF_IOH_NPD = "https://api.npd.example/";
   @NotNull
   public static final String BFF_IOH_QA = "https://api.qa.npd.example/";
   @NotNull
   public static final String BFF_IOH_GDX_NPD = "https://api-tst.gdx.example/";
   @NotNull
   public static final String BFF_IOH_PROD = "https://api-prod.gdx.example/";
   @NotNull
   public static final String BFF_IOH_GDX_PROD = "https://api-prod.gdx.example/";
   /**
    * Key strings are matched by exact spelling, so their mixed snake_case and camelCase forms are
    * part of the value and must be kept as written.
    */
   @NotNull
   public static final String KEY_WAREHOUSE_IOH_CONFIG = "warehouse_ioh_bff_config";
   @NotNull
   public static final String KEY_SAVINGS_CONFIG = "savings_ioh_bff_config";
   @NotNull
   public static final String KEY_IOH_HIDE_PRICE_LIST = "ioh_hide_prices";
   @NotNull
   public static final String KEY_IOH_ERROR_MESSAGE_TIMEOUT = "ioh_invalid_barcode_timelimit";
   @NotNull
   public static final String KEY_IOH_SHOWROOM_WAREHOUSES = "ioh_showroom_list";
   @NotNull
   public static final String KEY_IOH_PDP_IMAGE_DISCLAIMER_MESSAGE = "ioh_pdp_imageDisclaimerMessage";
   @NotNull
   public static final String HIDDEN_SHOWROOM_DISCLAIMER_MESSAGE = "showroom_hidden_disclaimer";
   @NotNull
   public static final String KEY_IOH_TEXT_CONTENT = "ioh_text_content";
   /**
    * Method names are upper case, as HTTP spells them.
    */
   @NotNull
   public static final String GET_REQUEST = "GET";
   @NotNull
   public static final String POST_REQUEST = "POST";
   /**
    * Standard HTTP header name for credentials.
    */
   @NotNull
   public static final String HEADER_TOKEN = "Authorization";
   @NotNull
   public static final String KEY_COOKIE_ORDER_UI_CONFIG = "cookieOrder_ui_config";
   @NotNull
   public static final String KEY_CAKE_ORDER_UI_CONFIG = "cakeOrder_ui_config";
   @NotNull
   public static final String KEY_WAREHOUSE_CONFIG = "warehouse_config";
   @NotNull
   public static final String CAKE_ORDER_CONFIG = "cakeOrder_config";
   @NotNull
   public static final String KEY_WAREHOUSE_ORDER_CONFIG = "warehouse_order_config";
   @NotNull
   public static final String WAREHOUSE_TOOLS_CAROUSEL = "warehouse_cs_featured_items_config";
   @NotNull
   public static final String KEY_WAREHOUSE_ORDER_LOCATION = "warehouse_order_location";
   @NotNull
   public static final String HEADER_WHMOD = "whmod";
   @NotNull
   public static final String CAKE_ORDER_CLIENT_ID = "YOUR_CLIENT_ID";
   @NotNull
   public static final String HEADER_CLIENT_IDENTIFIER = "client-identifier";
   @NotNull
   public static final String NETWORK_EXCEPTION = "Network Result Exception";
   @NotNull
   public static final String ERROR_TAG = "Warehouse Order Cake ERROR";
   /**
    * Default request headers, built once at class load with Kotlin mapOf, which keeps the
    * insertion order User-Agent, Accept-Language, client-identifier. The last entry repeats
    * HEADER_CLIENT_IDENTIFIER and CAKE_ORDER_CLIENT_ID as literals rather than referencing them,
    * so changing either field does not change the map.
    */
   @NotNull
   public static final Map<String, String> HERDER_MAP = MapsKt.mapOf(TuplesKt.to("User-Agent", "device/Android"),
         TuplesKt.to("Accept-Language", "en-US"),
         TuplesKt.to("client-identifier", "YOUR_CLIENT_ID"));
   public static final int $stable;

   private SharedConstants() {
   }

   /**
    * Returns the same map object as the static field on every call; it does not make a copy.
    */
   @NotNull
   public final Map<String, String> getHERDER_MAP() {
      return HERDER_MAP;
   }

   static {
      $stable = 8;
   }
}
