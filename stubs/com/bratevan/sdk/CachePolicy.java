// Replacement for the content-delivery SDK's cache policy (outside code no registry serves under this name).
package com.bratevan.sdk;

/** Where a query's result may come from: the on-disk cache, the network, or both in a set order. */
public enum CachePolicy {
    CACHE_ONLY,
    NETWORK_ONLY,
    CACHE_ELSE_NETWORK,
    NETWORK_ELSE_CACHE,
    CACHE_THEN_NETWORK,
    IGNORE_CACHE
}
