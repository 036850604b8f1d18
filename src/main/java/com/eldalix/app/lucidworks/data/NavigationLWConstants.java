/*
 * Holds the query-string pieces, response keys and HTTP header names used to build request URLs
 * and headers. Two styles of parameter coexist. The MDO_PARAMS group already includes the leading
 * "&" and the trailing "=". The TAG_ keys are bare and must be joined with PARAM_QUESTION,
 * PARAM_SEPARATOR and PARAM_KEY_VALUE_SEPARATOR.
 */
package com.eldalix.app.lucidworks.data;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class NavigationLWConstants {
    public static final int $stable = 0;

    @NotNull
    public static final NavigationLWConstants INSTANCE = new NavigationLWConstants();

    public static final int VALUE_MAX_VALUE = 24;

    /**
     * Ready to append: url + MDO_PARAMS + value gives "...&mdo=value", so adding another "&" or
     * "=" around it would double the separator.
     */
    @NotNull
    public static final String MDO_PARAMS = "&mdo=";
    @NotNull
    public static final String USER_LOCATION = "&userLocation=";
    @NotNull
    public static final String USER_POSTAL = "&userPostal=";
    @NotNull
    public static final String LINK_FEE_BREAKOUT = "&linkfeebreakout=";
    @NotNull
    public static final String CHD_CATEGORY = "&chdcategory=";
    @NotNull
    public static final String CHILD_HEADER = "&chdheader=";

    @NotNull
    public static final String RESPONSE_FSACHD = "responseFsaChdType";
    @NotNull
    public static final String RESPONSE_HEADER_TYPE = "responseHeaderType";

    /**
     * Bare keys; for example PARAM_QUESTION + TAG_QUERY + PARAM_KEY_VALUE_SEPARATOR + "shoes" +
     * PARAM_SEPARATOR + TAG_START_INDEX + "=" + "0" yields "?q=shoes&start=0".
     */
    @NotNull
    public static final String TAG_URL = "url";
    @NotNull
    public static final String TAG_QUERY_ID = "queryid";
    @NotNull
    public static final String TAG_FILTER = "fq";
    @NotNull
    public static final String TAG_QUERY = "q";
    @NotNull
    public static final String TAG_START_INDEX = "start";
    @NotNull
    public static final String TAG_ROW_COUNT = "row";
    @NotNull
    public static final String TAG_WHLOC = "whloc";
    @NotNull
    public static final String TAG_SORT = "sort";
    @NotNull
    public static final String TAG_EXPAND = "expand";
    @NotNull
    public static final String TAG_LOC = "loc";
    @NotNull
    public static final String TAG_LOCATION="locale";
    @NotNull
    public static final String PARAM_QUESTION = "?";
    @NotNull
    public static final String PARAM_SEPARATOR = "&";
    @NotNull
    public static final String PARAM_KEY_VALUE_SEPARATOR = "=";
    @NotNull
    public static final String VALUE_FALSE = "false";
    /**
     * Standard HTTP request header names.
     */
    @NotNull
    public static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    @NotNull
    public static final String HEADER_AUTHORIZATION = "Authorization";
    @NotNull
    public static final String HEADER_USER_AGENT = "User-Agent";
    @NotNull
    public static final String ADD_VALUE_SEPARATOR = ",";

    private NavigationLWConstants() {
    }
}
