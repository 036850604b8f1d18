/*
 * Converts the app's own cache policy enum into the Contentstack SDK's CachePolicy by matching
 * constant names one to one, so the app can hand its policies to the SDK.
 */
package com.eldalix.app.sdui.contentstack;

import com.bratevan.sdk.CachePolicy;

import kotlin.NoWhenBranchMatchedException;

public final class SdUiContentstackKt {
    /**
     * A null policy throws NullPointerException at the switch, because a Java switch on an enum
     * reads the value's ordinal first.
     */
    static final CachePolicy mapToContentstackCachePolicy(com.eldalix.app.sdui.cache.CachePolicy $this$mapToContentstackCachePolicy) {
        switch ($this$mapToContentstackCachePolicy) {
            case CACHE_ONLY:
                return CachePolicy.CACHE_ONLY;
            case CACHE_ELSE_NETWORK:
                return CachePolicy.CACHE_ELSE_NETWORK;
            case NETWORK_ONLY:
                return CachePolicy.NETWORK_ONLY;
            case NETWORK_ELSE_CACHE:
                return CachePolicy.NETWORK_ELSE_CACHE;
            case CACHE_THEN_NETWORK:
                return CachePolicy.CACHE_THEN_NETWORK;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
