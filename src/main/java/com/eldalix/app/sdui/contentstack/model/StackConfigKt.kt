/*
 * Builds fixed StackConfig values, one factory per target. They come in pairs that share an API
 * key and differ only in access token and environment ("live" versus "mobilepreview"). Every
 * factory uses branch "main" and region 2. The warehouse factory alone uses "development" and has
 * no preview pair. Each call returns a new instance.
 */
@file:JvmName("StackConfigKt")

package com.eldalix.app.sdui.contentstack.model

import androidx.annotation.Keep

@Keep
fun getCABCBrowserStackLiveConfig(): StackConfig {
    // As a data class, two results from the same factory compare equal even though they are
    // distinct objects.
    return StackConfig(
        apiKey = "<cabc-api-key>",
        accessToken = "<cabc-live-access-token>",
        environment = "live",
        branch = "main",
        region = 2
    )
}

/**
 * Uses the same key as the live config above; only the token and the environment differ.
 */
@Keep
fun getCABCBrowserStackMobilePreviewConfig(): StackConfig {
    return StackConfig(
        apiKey = "<cabc-api-key>",
        accessToken = "<cabc-preview-access-token>",
        environment = "mobilepreview",
        branch = "main",
        region = 2
    )
}

@Keep
fun getDevBrowserStackLiveConfig(): StackConfig {
    return StackConfig(
        apiKey = "<dev-api-key>",
        accessToken = "<dev-live-access-token>",
        environment = "live",
        branch = "main",
        region = 2
    )
}

@Keep
fun getDevBrowserStackMobilePreviewConfig(): StackConfig {
    return StackConfig(
        apiKey = "<dev-api-key>",
        accessToken = "<dev-preview-access-token>",
        environment = "mobilepreview",
        branch = "main",
        region = 2
    )
}

@Keep
fun getTrainingStackLiveConfig(): StackConfig {
    return StackConfig(
        apiKey = "<training-api-key>",
        accessToken = "<training-live-access-token>",
        environment = "live",
        branch = "main",
        region = 2
    )
}

@Keep
fun getTrainingStackMobilePreviewConfig(): StackConfig {
    return StackConfig(
        apiKey = "<training-api-key>",
        accessToken = "<training-preview-access-token>",
        environment = "mobilepreview",
        branch = "main",
        region = 2
    )
}

@Keep
fun getUSBCBrowserStackLiveConfig(): StackConfig {
    return StackConfig(
        apiKey = "<usbc-api-key>",
        accessToken = "<usbc-live-access-token>",
        environment = "live",
        branch = "main",
        region = 2
    )
}

@Keep
fun getUSBCBrowserStackMobilePreviewConfig(): StackConfig {
    return StackConfig(
        apiKey = "<usbc-api-key>",
        accessToken = "<usbc-preview-access-token>",
        environment = "mobilepreview",
        branch = "main",
        region = 2
    )
}

@Keep
fun getWarehouseConfigurationConfig() : StackConfig {
    return StackConfig(
        apiKey = "<warehouse-api-key>",
        accessToken = "<warehouse-access-token>",
        environment = "development",
        branch = "main",
        region = 2
    )
}
