/*
 * Supplies the list of settings keys to request for each app tab and for the product detail page,
 * through one shared INSTANCE with a private constructor. The warehouse and shop tabs have two
 * keys each and product detail has one. The explore, cart and account tabs have none.
 */
package com.eldalix.app.contentstack;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class PageSettingsKeyProvider {

    public static final PageSettingsKeyProvider INSTANCE = new PageSettingsKeyProvider();

    private PageSettingsKeyProvider() {
        // private constructor
    }

    @NotNull
    public final List<String> getWarehouseTabSettingsKeys() {
        // Each call builds a fresh list backed by a new two-element array, and key order follows
        // that array.
        return CollectionsKt.listOf(new String[]{"geo_fenc", "warehouse_strings"});
    }

    @NotNull
    public final List<String> getExploreTabSettingsKeys() {
        // Returns an empty list, not null, so callers can iterate the result without a null check.
        return CollectionsKt.emptyList();
    }

    @NotNull
    public final List<String> getShopTabSettingsKeys() {
        return CollectionsKt.listOf(new String[]{"shop_menu_assets_app", "shop_menu_app"});
    }

    @NotNull
    public final List<String> getCartTabSettingsKeys() {
        return CollectionsKt.emptyList();
    }

    @NotNull
    public final List<String> getAccountTabSettingsKeys() {
        return CollectionsKt.emptyList();
    }

    @NotNull
    public final List<String> getPDPKeys() {
        return CollectionsKt.listOf("product_details");
    }
}
