package com.dorrotro.android.client.appsdk_plus;

import com.google.gson.annotations.Expose;

/**
 * Written for the SDK core that the tree lacks: what a registration is given or renamed to.
 */
public class RegData {
    @Expose public String authenticatorName;
}
