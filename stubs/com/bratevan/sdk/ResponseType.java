// Replacement for the content-delivery SDK's response source marker.
package com.bratevan.sdk;

/** Tells a callback whether its result came from the network or from the on-disk cache. */
public enum ResponseType {
    NETWORK,
    CACHE,
    UNKNOWN
}
