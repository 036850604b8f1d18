package com.dorrotro.android.client.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Written for the SDK core that the tree lacks: the charset of the SDK's messages.
 */
public final class Charsets {
    public static final Charset utf8Charset = StandardCharsets.UTF_8;

    private Charsets() {
    }
}
