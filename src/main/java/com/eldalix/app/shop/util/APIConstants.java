/*
 * String constants used to build HTTP requests: the method name, header names and values, and
 * parameter keys, read as static fields.
 */
package com.eldalix.app.shop.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class APIConstants {
    public static final int $stable = 0;

    @NotNull
    public static final String GET_REQUEST = "GET";

    @NotNull
    public static final String AUTHORIZATION = "Authorization";

    @NotNull
    public static final String BASIC = "Basic";

    /**
     * The value is "loc", which differs from ShopConstant.LOCATION ("LOCATION"), so pick the one
     * whose exact string the receiver expects.
     */
    @NotNull
    public static final String LOCATION = "loc";

    @NotNull
    public static final String LOCALE = "locale";

    @NotNull
    public static final String USER_AGENT = "User-Agent";

    @NotNull
    public static final String DEVICE_ANDROID = "device/Android";

    @NotNull
    public static final APIConstants INSTANCE = new APIConstants();

    private APIConstants() {
    }
}
