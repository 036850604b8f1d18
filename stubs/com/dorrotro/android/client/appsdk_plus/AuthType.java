package com.dorrotro.android.client.appsdk_plus;

/**
 * Written for the SDK core that the tree lacks: the server adapters a config's restClientParams
 * can name. Only JSON (DefaultRestClient) exists.
 */
public enum AuthType {
    JSON
}
