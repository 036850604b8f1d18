package com.eldalix.app.productdetaillanding.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Compose treats this constants holder as stable. It is reached through INSTANCE, and the private
 * constructor stops further instances.
 */
@StabilityInferred(parameters = 1)
public final class ProductDetailPageConstants {
    public static final int $stable = 0;
    
    /** COSTCO_GDX_DEPLOYMENT pdp bff header key */
    @NotNull
    public static final String COSTCO_GDX_DEPLOYMENT = "x-costco-gdx-deployment";

    /** HEADER_ACCEPT_LANGUAGE pdp API header key */
    @NotNull
    public static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";

    /** HEADER_USER_AGENT pdp API header user agent key */
    @NotNull
    public static final String HEADER_USER_AGENT = "User-Agent";

    /** USER_AGENT pdp API constant for user-agent */
    @NotNull
    public static final String USER_AGENT = "device/Android";

    /** ONE_WORLD_KEY pdp video URL builder for oneworld */
    @NotNull
    public static final String ONE_WORLD_KEY = "oneworldsync";

    /** SALSIFY_KEY pdp video URL builder for salsify */
    @NotNull
    public static final String SALSIFY_KEY = "salsify";

    /**
     * Plain string constant. Its meaning comes from where it is compared.
     */
    @NotNull
    public static final String EARLIEST = "earliest";

    /**
     * Plain string constant. Its meaning comes from where it is compared.
     */
    @NotNull
    public static final String BLUE = "blue";

    /** SYNDIGO_KEY pdp video URL builder for syndigo */
    @NotNull
    public static final String SYNDIGO_KEY = "syndigo";

    /** Syndigo Base URL */
    @NotNull
    public static final String SYNDIGO_BASE_URL = "https://content.syndigo.com/";

    /** Flix Media Key */
    @NotNull
    public static final String FLIX_MEDIA_KEY = "flix";

    /** One world sync base URL */
    @NotNull
    public static final String ONEWORLD_MEDIA_BASE_URL = "https://ws.cs.1worldsync.com";

    /** One world sync complete media URL path param (cpn=CPN value) */
    @NotNull
    public static final String ONEWORLD_MEDIA_PATH = "/ONEWORLDSYNC_ACCOUNT_ID/export/ONEWORLDSYNC_EXPORT_ID?lang=en&market=us&cpn=";

    /** Flix media URL */
    @NotNull
    public static final String FLIX_MEDIA_BASE_URL = "https://media.flixcar.com";

    /** Flix media complete URL path (MPN value is appended) */
    @NotNull
    public static final String FLIX_MEDIA_PATH = "/delivery/webcall/content/370/us/mpn/";

    /**
     * The only instance. Every member is a static constant.
     */
    @NotNull
    public static final ProductDetailPageConstants INSTANCE = new ProductDetailPageConstants();

    private ProductDetailPageConstants() {
    }
}
