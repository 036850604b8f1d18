/*
 * Collects the strings used to build search requests: query parameter keys, response type keys,
 * base site addresses, URL separators, ready-made prefixed parameter fragments and HTTP header
 * names. The class only holds values; the constructor is private and INSTANCE is its single
 * object, so callers read the static fields directly.
 */
package com.eldalix.app.nativesearch.data;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class NativeSearchConstants {
  public static final int $stable = 0;

  @NotNull
  public static final NativeSearchConstants INSTANCE = new NativeSearchConstants();

  /**
   * Query parameter keys; paired with PARAM_KEY_VALUE_SEPARATOR and chained with PARAM_SEPARATOR
   * they read like q=tv&start=0&row=24.
   */
  @NotNull
  public static final String TAG_QUERY = "q";

  @NotNull
  public static final String TAG_START_INDEX = "start";

  @NotNull
  public static final String TAG_ROW_COUNT = "row";

  @NotNull
  public static final String TAG_SORT = "sort";

  @NotNull
  public static final String TAG_FILTER = "fq";

  @NotNull
  public static final String TAG_LOCATION = "locale";

  @NotNull
  public static final String TAG_EXPAND = "expand";

  @NotNull
  public static final String TAG_URL = "url";

  @NotNull
  public static final String TAG_QUERY_ID = "queryid";

  /**
   * Keys naming the response header type and the FSACHD response type, the third for its exception
   * case.
   */
  @NotNull
  public static final String RESPONSE_HEADER_TYPE = "responseHeaderType";

  @NotNull
  public static final String RESPONSE_FSACHD = "responseFsaChdType";

  @NotNull
  public static final String RESPONSE_FSACHD_EXCEPTION = "responseFsaChdExceptionType";

  @NotNull
  public static final String LOC = "loc";

  @NotNull
  public static final String VALUE_LOC_USA = "en-US";

  /**
   * An int value of 24, unlike the string constants around it.
   */
  public static final int VALUE_MAX_VALUE = 24;

  /**
   * Base addresses end without a slash, so anything appended to them needs its own leading '/'.
   */
  @NotNull
  public static final String HTTPS_COSTCO_COT_CA = "https://www.store-ca.example";

  @NotNull
  public static final String HTTPS_COSTCO_DOT_COM = "https://www.store.example";

  /**
   * Joins several values inside one parameter, e.g. a,b,c.
   */
  @NotNull
  public static final String ADD_VALUE_SEPARATOR = ",";

  /**
   * URL assembly pieces: '?' starts the query, '&' joins pairs, '=' splits a key from its value.
   */
  @NotNull
  public static final String PARAM_QUESTION = "?";

  @NotNull
  public static final String PARAM_SEPARATOR = "&";

  @NotNull
  public static final String PARAM_KEY_VALUE_SEPARATOR = "=";

  /**
   * Fragments already carry the leading '&' and trailing '=', so only the value is appended, e.g.
   * WAREHOUSE_LOCATION plus 123 gives &whloc=123; they cannot open a query string, which needs '?'
   * first.
   */
  @NotNull
  public static final String MDO_PARAMS = "&mdo=";

  @NotNull
  public static final String CHD_CATEGORY = "&chdcategory=";

  @NotNull
  public static final String PAGE_CATEGORIES_PARAMS = "&pageCategories=";

  @NotNull
  public static final String WAREHOUSE_LOCATION = "&whloc=";

  @NotNull
  public static final String USER_POSTAL = "&userPostal=";

  @NotNull
  public static final String USER_LOCATION = "&userLocation=";

  @NotNull
  public static final String CHILD_HEADER = "&chdheader=";

  @NotNull
  public static final String LINK_FEE_BREAKOUT = "&linkfeebreakout=";

  /**
   * Text form of false, so appending it after LINK_FEE_BREAKOUT gives &linkfeebreakout=false.
   */
  @NotNull
  public static final String VALUE_FALSE = "false";

  /**
   * Standard HTTP request header names.
   */
  @NotNull
  public static final String HEADER_USER_AGENT = "User-Agent";

  @NotNull
  public static final String HEADER_AUTHORIZATION = "Authorization";

  @NotNull
  public static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";

  /**
   * Private so that INSTANCE stays the only object of this class.
   */
  private NativeSearchConstants() {
  }
}
