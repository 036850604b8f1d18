package com.eldalix.app.nativesearch.util;

import com.eldalix.app.nativesearch.data.model.ConfigSearchUrlItem;

import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds the base URL, path, authorization and request parameters used by native search.
 */
public interface NativeSearchUtil {

    /**
     * Keys differ from the constant names. For example, ENV_QA_2 has key "QA2", not "QA_2", so
     * name() and getKey() are not interchangeable.
     */
    enum Environment {
        ENV_PROD("PROD"),
        ENV_DEV("DEV"),
        ENV_QA("QA"),
        ENV_QA_2("QA2"),
        ENV_QA_3("QA3");

        /**
         * Built once from values(), which clones the array on every call. getEntries() returns
         * this same read-only list each time.
         */
        private static final EnumEntries<Environment> $ENTRIES = EnumEntriesKt.enumEntries(values());
        @NotNull
        private final String key;

        Environment(String key) {
            this.key = key;
        }

        @NotNull
        public static EnumEntries<Environment> getEntries() {
            return $ENTRIES;
        }

        @NotNull
        public final String getKey() {
            return key;
        }
    }


    @NotNull
    String getBaseUrl(@NotNull Environment environment);

    @NotNull
    String getAuthorization(@NotNull Environment environment);

    @NotNull
    String getPath(boolean isSearchApi); // Path of either the search API or the config API.

    /**
     * This and getFilterResultParams are suspend functions. The Object returned is either the
     * parameter string or the suspension marker.
     */
    @Nullable
    Object getSearchResultParams(@NotNull Continuation<? super String> $completion);

    @Nullable
    Object getFilterResultParams(@NotNull String filterKey, @NotNull Continuation<? super String> $completion);

    @NotNull
    ConfigSearchUrlItem getSearchConfigObject(@Nullable String category, @NotNull String searchText);

    @Nullable
    String getCategoryUrlString();

    @Nullable
    String getSearchString();

    int getCurrentPageNumber();

    int getCurrentOffset();

    void updateCurrentSearchParams(@Nullable String categoryUrl,
                                   @Nullable String searchString,
                                   @Nullable String brand,
                                   @Nullable String fromPosition,
                                   @Nullable String quantity
    );

    void updateSearchParamsForLoadMore();

    void resetCurrentSearchParams();
}
