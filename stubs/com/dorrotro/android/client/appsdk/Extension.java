package com.dorrotro.android.client.appsdk;

import com.dorrotro.android.client.extension.IExtension;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Written for the SDK core that the tree lacks: one FIDO extension as the messages carry it
 * ("id", "data", "fail_if_unknown").
 */
public class Extension implements IExtension {
    @Expose public String id;
    @Expose public String data;
    @Expose @SerializedName("fail_if_unknown") public boolean failIfUnknown;

    public Extension() {
    }

    public Extension(String id, String data, boolean failIfUnknown) {
        this.id = id;
        this.data = data;
        this.failIfUnknown = failIfUnknown;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getData() {
        return data;
    }

    @Override
    public void setData(String data) {
        this.data = data;
    }

    @Override
    public boolean isFailIfUnknown() {
        return failIfUnknown;
    }
}
