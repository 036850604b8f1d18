// Plain stand-in for the behaviour SDK's missing web-collector script (the SDK is not served by any
// registry): there is no script, so the content is empty.
package com.landalio.android;

public final class WebSupportInjectJS {
    public static final String ESCAPED_JS_CONTENT = "";

    private WebSupportInjectJS() {
    }
}
