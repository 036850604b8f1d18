package com.eldalix.app.android.util.webview

/**
 * Fixed list of web hosts plus one scheme entry ending in "://". listOf gives a read-only list,
 * and every caller shares it.
 */
val knownWebHosts: List<String> = listOf(
    "retailerconnection.example", "retailerconnection-ca.example", "retailer.example", "retailer-ca.example",
    "retailer-static.example", "retailer-static-ca.example", "retailer://", "retailerbusinessdelivery.example",
    "retailerbusinessdelivery-ca.example", "sameday.retailer.example", "sameday.retailer-ca.example"
)
