package com.eldalix.app.contentstack.model;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

/**
 * Every config passes the same values in the same order: API key, delivery token, environment,
 * branch, then 2.
 */
public final class StackConfigKt {

    /**
     * Keep stops shrinking from removing or renaming these getters, so callers that reach them by
     * name still resolve.
     */
    @Keep
    @NotNull
    public static final StackConfig getDevBrowserStackLiveConfig() {
        return new StackConfig("<DEV_STACK_API_KEY>",
                "<DEV_LIVE_DELIVERY_TOKEN>",
                "live",
                "main",
                2);
    }

    @Keep
    @NotNull
    public static final StackConfig getDevBrowserStackMobilePreviewConfig() {
        return new StackConfig("<DEV_STACK_API_KEY>",
                "<DEV_MOBILEPREVIEW_DELIVERY_TOKEN>",
                "mobilepreview",
                "main",
                2);
    }

    /**
     * This uses the dev stack key but the "alpha" environment on the "dev" branch, unlike the
     * other configs, which use "main".
     */
    @Keep
    @NotNull
    public static final StackConfig getAlphaStackMobilePreviewConfig() {
        return new StackConfig("<DEV_STACK_API_KEY>",
                "<ALPHA_DELIVERY_TOKEN>",
                "alpha",
                "dev",
                2);
    }

    @Keep
    @NotNull
    public static final StackConfig getTrainingStackLiveConfig() {
        return new StackConfig("<TRAINING_STACK_API_KEY>",
                "<TRAINING_LIVE_DELIVERY_TOKEN>",
                "live",
                "main",
                2);
    }

    @Keep
    @NotNull
    public static final StackConfig getTrainingStackMobilePreviewConfig() {
        return new StackConfig("<TRAINING_STACK_API_KEY>",
                "<TRAINING_MOBILEPREVIEW_DELIVERY_TOKEN>",
                "mobilepreview",
                "main",
                2);
    }

    @Keep
    @NotNull
    public static final StackConfig getUSBCBrowserStackLiveConfig() {
        return new StackConfig("<USBC_STACK_API_KEY>",
                "<USBC_LIVE_DELIVERY_TOKEN>",
                "live",
                "main",
                2);
    }

    @Keep
    @NotNull
    public static final StackConfig getUSBCBrowserStackMobilePreviewConfig() {
        return new StackConfig("<USBC_STACK_API_KEY>",
                "<USBC_MOBILEPREVIEW_DELIVERY_TOKEN>",
                "mobilepreview",
                "main",
                2);
    }

    @Keep
    @NotNull
    public static final StackConfig getCABCBrowserStackLiveConfig() {
        return new StackConfig("<CABC_STACK_API_KEY>",
                "<CABC_LIVE_DELIVERY_TOKEN>",
                "live",
                "main",
                2);
    }

    @Keep
    @NotNull
    public static final StackConfig getCABCBrowserStackMobilePreviewConfig() {
        return new StackConfig("<CABC_STACK_API_KEY>",
                "<CABC_MOBILEPREVIEW_DELIVERY_TOKEN>",
                "mobilepreview",
                "main",
                2);
    }

    /**
     * This is the only config on the "development" environment and has no live or mobilepreview
     * variant.
     */
    @Keep
    @NotNull
    public static final StackConfig getWarehouseConfigurationConfig() {
        return new StackConfig("<WAREHOUSE_STACK_API_KEY>",
                "<WAREHOUSE_DELIVERY_TOKEN>",
                "development",
                "main",
                2);
    }

}
