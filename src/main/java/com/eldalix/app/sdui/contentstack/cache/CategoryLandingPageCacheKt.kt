/*
 * Holds the default threshold in seconds, the configuration key and the key prefix used by the
 * category page cache.
 */
@file:JvmName("CategoryLandingPageCacheKt")

package com.eldalix.app.sdui.contentstack.cache

const val DefaultClpThresholdSeconds = 300L

const val CATEGORY_CACHE_THRESHOLD: String = "ff_firebase_driven_category_cache_threshold"

fun String.getKey(): String = "CLP_$this"
