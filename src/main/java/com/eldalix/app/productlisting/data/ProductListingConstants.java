/*
 * Request-building constants for product listing searches: query parameter names, HTTP header
 * names, URL separators, site base URLs and response type keys. Parameter names join with
 * PARAM_QUESTION, PARAM_KEY_VALUE_SEPARATOR and PARAM_SEPARATOR, so "?" + "q" + "=" + "tv" + "&" +
 * "sort" + "=" + "newest" gives "?q=tv&sort=newest".
 */
package com.eldalix.app.productlisting.data;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ProductListingConstants {
    public static final int $stable = 0;
    @NotNull
    public static final ProductListingConstants INSTANCE = new ProductListingConstants();
    public static final int VALUE_MAX_VALUE = 24;
    @NotNull
    public static final String VALUE_LOC_USA = "en-US";
    @NotNull
    public static final String VALUE_FALSE = "false";
    @NotNull
    public static final String TAG_QUERY = "q";
    @NotNull
    public static final String TAG_FILTER = "fq";
    @NotNull
    public static final String TAG_QUERY_ID = "queryid";
    @NotNull
    public static final String TAG_ROW_COUNT = "row";
    @NotNull
    public static final String TAG_SORT = "sort";
    @NotNull
    public static final String TAG_EXPAND = "expand";
    @NotNull
    public static final String TAG_START_INDEX = "start";
    @NotNull
    public static final String TAG_LOCATION = "locale";
    @NotNull
    public static final String HEADER_USER_AGENT = "User-Agent";
    @NotNull
    public static final String HEADER_AUTHORIZATION = "Authorization";
    @NotNull
    public static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    @NotNull
    public static final String MDO_PARAMS = "&mdo=";
    @NotNull
    public static final String CHILD_HEADER = "&chdheader=";
    @NotNull
    public static final String PARAM_QUESTION = "?";
    @NotNull
    public static final String PARAM_KEY_VALUE_SEPARATOR = "=";
    @NotNull
    public static final String PARAM_SEPARATOR = "&";
    @NotNull
    public static final String ADD_VALUE_SEPARATOR = ",";
    @NotNull
    public static final String WAREHOUSE_LOCATION = "&whloc=";
    @NotNull
    public static final String USER_POSTAL = "&userPostal=";
    @NotNull
    public static final String USER_LOCATION = "&userLocation=";
    @NotNull
    public static final String HTTPS_COSTCO_COT_CA = "https://www.store-ca.example";
    @NotNull
    public static final String HTTPS_COSTCO_DOT_COM = "https://www.store-us.example";
    @NotNull
    public static final String PRODUCT = ".product.";
    @NotNull
    public static final String TAG_URL = "url";
    @NotNull
    public static final String RESPONSE_FSACHD = "responseFsaChdType";
    @NotNull
    public static final String RESPONSE_FSACHD_EXCEPTION = "responseFsaChdExceptionType";
    @NotNull
    public static final String RESPONSE_HEADER_TYPE = "responseHeaderType";
    @NotNull
    public static final String LOC = "loc";

    private ProductListingConstants() {
    }
}
