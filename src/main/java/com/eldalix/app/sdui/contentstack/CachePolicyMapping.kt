package com.eldalix.app.sdui.contentstack

import com.eldalix.app.sdui.cache.CachePolicy

/** The content SDK's policy with the same name: both enums hold the same five policies. */
internal fun CachePolicy.mapToContentstackCachePolicy(): com.bratevan.sdk.CachePolicy =
    com.bratevan.sdk.CachePolicy.valueOf(name)
