// Replacement for the content-delivery SDK's entry point (outside code no registry serves under this name).
package com.bratevan.sdk;

import android.content.Context;

public final class Contentstack {
    /** String resource that, when set, overrides the region's host with another base URL. */
    static final String BASE_URL_RESOURCE = "bratevan_sdk_base_url";

    private Contentstack() {
    }

    public static Stack stack(Context context, String apiKey, String accessToken, String environment, Config config) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("api key must not be empty");
        }
        if (accessToken == null || accessToken.isEmpty()) {
            throw new IllegalArgumentException("access token must not be empty");
        }
        if (environment == null || environment.isEmpty()) {
            throw new IllegalArgumentException("environment must not be empty");
        }
        Config cfg = config != null ? config : new Config();
        int id = context.getResources().getIdentifier(BASE_URL_RESOURCE, "string", context.getPackageName());
        if (id != 0) {
            String url = context.getString(id);
            if (!url.isEmpty()) {
                cfg.setBaseUrl(url);
            }
        }
        return new Stack(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                apiKey, accessToken, environment, cfg);
    }
}
