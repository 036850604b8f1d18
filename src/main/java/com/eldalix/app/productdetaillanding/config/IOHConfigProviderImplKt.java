/*
 * Holds string constants for the config code: lookup keys for configuration entries and base host
 * URLs for several environments.
 */
package com.eldalix.app.productdetaillanding.config;

import org.jetbrains.annotations.NotNull;

public final class IOHConfigProviderImplKt {
   @NotNull
   public static final String WAREHOUSE_LOCATOR = "warehouseLocatorV1";
   /**
    * Each base URL constant here ends with a slash, so a relative path can be appended to it
    * directly.
    */
   @NotNull
   public static final String BFF_IOH_GDX_NPD = "https://api-tst.np.gdx.shop.example/consumer-mobile/core/warehouse-mode/v1/";
   @NotNull
   public static final String BFF_IOH_NPD = "https://api.npd.digital.shop.example/";
   @NotNull
   public static final String BFF_IOH_PROD = "https://gdx-api-mobileapps.shop.example/";
   @NotNull
   public static final String BFF_IOH_QA = "https://api.adt002.npd.digital.shop.example/";
   @NotNull
   public static final String WAREHOUSE_SALES_LOCATOR = "warehouseSaleLocationsAPI";
   @NotNull
   public static final String CONFIG_ECOM_URLS = "config_ecom_urls";
   @NotNull
   public static final String CONFIG_ECOM_URLS_CA = "config_ecom_urls_canada";
   @NotNull
   public static final String KEY_WAREHOUSE_IOH_CONFIG = "warehouse_ioh_bff_config";
   @NotNull
   public static final String KEY_IOH_ERROR_MESSAGE_TIMEOUT = "ioh_invalid_barcode_timelimit";
}
