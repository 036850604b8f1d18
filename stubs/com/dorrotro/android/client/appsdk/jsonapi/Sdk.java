package com.dorrotro.android.client.appsdk.jsonapi;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for the SDK core that the tree lacks: the SDK's version and the protocols it offers.
 */
public class Sdk {
    @Expose public String version = "9.2.0.697";
    @Expose public List<Protocol> protocols = new ArrayList<>();
}
