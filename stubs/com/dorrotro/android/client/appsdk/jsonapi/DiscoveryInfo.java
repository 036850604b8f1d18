package com.dorrotro.android.client.appsdk.jsonapi;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for the SDK core that the tree lacks: what a UAF client reports on discovery.
 */
public class DiscoveryInfo {
    @Expose public List<String> supportedUAFVersions = new ArrayList<>();
    @Expose public String clientVendor;
    @Expose public JsonArray availableAuthenticators;
}
