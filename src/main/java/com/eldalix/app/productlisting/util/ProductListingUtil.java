package com.eldalix.app.productlisting.util;

import com.eldalix.app.productlisting.data.model.ConfigSearchUrlItem;

import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProductListingUtil {

    /**
     * A key can differ from the constant name; ENV_QA_2 maps to "QA2". Code that matches
     * environments by string must use getKey(), not name().
     */
    enum Environment {

        ENV_PROD("PROD"),

        ENV_DEV("DEV"),

        ENV_QA("QA"),

        ENV_QA_2("QA2"),

        ENV_QA_3("QA3");

        @NotNull
        private final String key;

        @NotNull
        public static EnumEntries<Environment> getEntries() {
            // Returns the same list on every call, in declaration order (PROD, DEV, QA, QA2, QA3).
            return $ENTRIES;
        }

        /**
         * Built once from values(), so it does not allocate a fresh array per call.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        Environment(String key) {
            this.key = key;
        }

        @NotNull
        public final String getKey() {
            return this.key;
        }
    }

    @NotNull
    String getAuthorization(@NotNull Environment environment);

    @NotNull
    String getBaseUrl(@NotNull Environment environment);

    @Nullable
    String getCategoryUrlString();

    @Nullable
    Object getFilterResultParams(@NotNull String filter, @NotNull Continuation<? super String> continuation);

    @NotNull
    String getPath(boolean isSearch);

    @NotNull
    ConfigSearchUrlItem getSearchConfigObject(@Nullable String configKey, @NotNull String environmentKey);

    @Nullable
    Object getSearchResultParams(@NotNull Continuation<? super String> continuation);

    @Nullable
    String getSearchString();

    void resetCurrentSearchParams();

    void updateCurrentSearchParams(@Nullable String keyword, @Nullable String sortBy, @Nullable String filterBy, @Nullable String categoryUrl);

    void updateSearchParamsForLoadMore();
}
