/*
 * Declares a serializable stack configuration plus factory functions, each returning one fixed
 * configuration for a stack and environment. Factories pass arguments positionally, so reordering
 * StackConfig's properties would silently swap values. Keep stops shrinking from removing them.
 */
package com.eldalix.app.contentstack.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Three properties take snake_case JSON names via SerialName; branch and region serialize under
 * their own names, and every property is required because none has a default.
 */
@Serializable
data class StackConfig(
    @SerialName("api_key") val apiKey: String,
    @SerialName("access_token") val accessToken: String,
    @SerialName("environment_name") val environment: String,
    val branch: String,
    val region: Int,
)

/**
 * Every factory below passes region 2 and, except alpha, branch main; paired factories differ only
 * in delivery token and environment name.
 */
@Keep
fun getDevBrowserStackLiveConfig(): StackConfig =
    StackConfig(
        "<DEV_STACK_API_KEY>",
        "<DEV_LIVE_DELIVERY_TOKEN>",
        "live",
        "main",
        2,
    )

@Keep
fun getDevBrowserStackMobilePreviewConfig(): StackConfig =
    StackConfig(
        "<DEV_STACK_API_KEY>",
        "<DEV_MOBILEPREVIEW_DELIVERY_TOKEN>",
        "mobilepreview",
        "main",
        2,
    )

/**
 * Unlike its neighbours, this factory reads from branch dev rather than main, and reuses the API
 * key string of the two dev factories.
 */
@Keep
fun getAlphaStackMobilePreviewConfig(): StackConfig =
    StackConfig(
        "<DEV_STACK_API_KEY>",
        "<ALPHA_DELIVERY_TOKEN>",
        "alpha",
        "dev",
        2,
    )

@Keep
fun getTrainingStackLiveConfig(): StackConfig =
    StackConfig(
        "<TRAINING_STACK_API_KEY>",
        "<TRAINING_LIVE_DELIVERY_TOKEN>",
        "live",
        "main",
        2,
    )

@Keep
fun getTrainingStackMobilePreviewConfig(): StackConfig =
    StackConfig(
        "<TRAINING_STACK_API_KEY>",
        "<TRAINING_MOBILEPREVIEW_DELIVERY_TOKEN>",
        "mobilepreview",
        "main",
        2,
    )

@Keep
fun getUSBCBrowserStackLiveConfig(): StackConfig =
    StackConfig(
        "<USBC_STACK_API_KEY>",
        "<USBC_LIVE_DELIVERY_TOKEN>",
        "live",
        "main",
        2,
    )

@Keep
fun getUSBCBrowserStackMobilePreviewConfig(): StackConfig =
    StackConfig(
        "<USBC_STACK_API_KEY>",
        "<USBC_MOBILEPREVIEW_DELIVERY_TOKEN>",
        "mobilepreview",
        "main",
        2,
    )

@Keep
fun getCABCBrowserStackLiveConfig(): StackConfig =
    StackConfig(
        "<CABC_STACK_API_KEY>",
        "<CABC_LIVE_DELIVERY_TOKEN>",
        "live",
        "main",
        2,
    )

@Keep
fun getCABCBrowserStackMobilePreviewConfig(): StackConfig =
    StackConfig(
        "<CABC_STACK_API_KEY>",
        "<CABC_MOBILEPREVIEW_DELIVERY_TOKEN>",
        "mobilepreview",
        "main",
        2,
    )

/**
 * This is the only factory using environment development, with no live or mobilepreview
 * counterpart.
 */
@Keep
fun getWarehouseConfigurationConfig(): StackConfig =
    StackConfig(
        "<WAREHOUSE_STACK_API_KEY>",
        "<WAREHOUSE_DELIVERY_TOKEN>",
        "development",
        "main",
        2,
    )
