package com.dorrotro.android.client.appsdk_plus;

import android.content.Context;

/**
 * Written for the SDK core that the tree lacks: the REST client for a config's restClientParams.
 * Only the JSON server adapter (the default, and the one the app names) exists.
 */
public class RestClientFactory {

    private static final RestClientFactory INSTANCE = new RestClientFactory();

    public static RestClientFactory getInstance() {
        return INSTANCE;
    }

    public IRestClient createRestClient(Context context, String restClientParams) {
        return new DefaultRestClient(context);
    }
}
