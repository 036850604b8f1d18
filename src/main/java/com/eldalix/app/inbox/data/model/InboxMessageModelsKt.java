/*
 * Constants for the string keys used for message fields such as body, title, type, expiry and deep
 * link, plus an "NA" value.
 */
package com.eldalix.app.inbox.data.model;

import org.jetbrains.annotations.NotNull;

public final class InboxMessageModelsKt {
    @NotNull
    public static final String BODY = "body";
    @NotNull
    public static final String BUTTON_TEXT = "buttonText";
    @NotNull
    public static final String CUSTOM = "custom";
    @NotNull
    public static final String DEEP_LINKING = "deepLink";
    @NotNull
    public static final String EXPIRE = "expire";
    /**
     * IMAGE_URL and URL hold the same text, so code using either one reads or writes the same
     * "url" entry.
     */
    @NotNull
    public static final String IMAGE_URL = "url";
    @NotNull
    public static final String NA = "NA";
    @NotNull
    public static final String TITLE = "title";
    @NotNull
    public static final String TYPE = "type";
    @NotNull
    public static final String URL = "url";
}
