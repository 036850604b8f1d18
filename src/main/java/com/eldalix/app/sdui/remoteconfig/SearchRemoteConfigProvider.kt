/*
 * Interface giving the catalog and non-catalog search path lists; either may be null.
 */
package com.eldalix.app.sdui.remoteconfig

interface SearchRemoteConfigProvider {
    val remoteNonCatalogPath: List<String>?
    val remoteCatalogPath: List<String>?
}
