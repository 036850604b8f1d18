// Replacement for the content-delivery SDK's configuration (branch, region, host).
package com.bratevan.sdk;

public class Config {
    /** Regions the delivery service runs in; each has its own default host. */
    public enum ContentstackRegion {
        US("cdn.bratevan.io"),
        EU("eu-cdn.bratevan.com"),
        AZURE_NA("azure-na-cdn.bratevan.com"),
        AZURE_EU("azure-eu-cdn.bratevan.com");

        final String host;

        ContentstackRegion(String host) {
            this.host = host;
        }
    }

    private String branch;
    private ContentstackRegion region = ContentstackRegion.US;
    private String baseUrl;

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getBranch() {
        return branch;
    }

    public void setRegion(ContentstackRegion region) {
        this.region = region;
    }

    public ContentstackRegion getRegion() {
        return region;
    }

    /** A full base URL ("https://host/") that replaces the region's host, e.g. from a setting. */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    String resolveBaseUrl() {
        String url = baseUrl != null && !baseUrl.isEmpty() ? baseUrl : "https://" + region.host + "/";
        return url.endsWith("/") ? url : url + "/";
    }
}
