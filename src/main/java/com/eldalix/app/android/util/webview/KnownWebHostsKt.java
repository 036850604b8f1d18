package com.eldalix.app.android.util.webview;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Fixed list of web hosts plus one scheme entry ending in "://". listOf gives a read-only list,
 * and every caller shares it.
 */
public final class KnownWebHostsKt {

    @NotNull
    private static final List<String> knownWebHosts = CollectionsKt.listOf(new String[]{"retailerconnection.example", "retailerconnection-ca.example", "retailer.example", "retailer-ca.example", "retailer-static.example", "retailer-static-ca.example", "retailer://", "retailerbusinessdelivery.example", "retailerbusinessdelivery-ca.example", "sameday.retailer.example", "sameday.retailer-ca.example"});

    @NotNull
    public static final List<String> getKnownWebHosts() {
        return knownWebHosts;
    }
}
