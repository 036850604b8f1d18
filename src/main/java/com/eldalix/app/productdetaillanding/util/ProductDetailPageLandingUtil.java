package com.eldalix.app.productdetaillanding.util;

import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Continuation-taking methods are suspend functions. Their returned Object may be the
 * suspension marker instead of the string.
 */
public interface ProductDetailPageLandingUtil {
    /**
     * Each key drops the ENV_ prefix, for example ENV_GDX_NPD has key "GDX_NPD". Compare
     * configuration strings against getKey(), not name().
     */
    enum Environment {
        ENV_PROD("PROD"),
        ENV_DEV("DEV"),
        ENV_QA("QA"),
        ENV_GDX_NPD("GDX_NPD"),
        ENV_GDX_PROD("GDX_PROD");

        /**
         * Built once from values(). getEntries() returns this shared list instead of the fresh
         * array that values() allocates on each call.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        private final String key;

        Environment(@NotNull String key) {
            this.key = key;
        }

        @NotNull
        public static EnumEntries<Environment> getEntries() {
            return $ENTRIES;
        }

        @NotNull
        public final String getKey() {
            // Returns the external key string, which differs from the constant's name.
            return key;
        }
    }

    /**
     * This function gives the base URL of the PDP API for the given build environment.
     *
     * @param env build environment
     *
     * @return base URL for the given environment
     * */
    @NotNull
    String getBaseUrl(@NotNull Environment env);


    /**
     * This function gives the URL variant options for the given build environment,
     * which have to be appended to the complete PDP URL.
     *
     * @param env build environment
     *
     * @return URL variant options for the given environment
     * */

    @NotNull
    String getBaseUrlVariantOptions(@NotNull Environment env);

    /**
     * This function gives the base URL of the PDP from the available url config in the app
     * */
    @Nullable
    Object getBaseUrlFromBffEnv(@NotNull Continuation<? super String> continuation);


    /**
     * This function gives the URL variant options from the available url config in the app
     * */
    @Nullable
    Object getBaseUrlVariantOptionsFromBffEnv(@NotNull Continuation<? super String> continuation);

    /**
     * This function is used to update the query params in the URL
     *
     * @param productDetailResponseFromBff actual response from PDP API call received from BFF
     * @param finalUrl complete URL where the API call has to be processed, includes URL and  params
     *
     * @return final complete URL with all query params updated
     * */
    @Nullable
    Object updateProductDetailQueryParams(@Nullable String productDetailResponseFromBff, @Nullable String finalUrl, @NotNull Continuation<? super String> continuation);

    /**
     * This function is used to get the authorization code which has to be passed in API header
     *
     * @param env build environment
     *
     * @return string with authorization code for the API call
     * */
    @NotNull
    String getAuthorization(@NotNull Environment env);
}
