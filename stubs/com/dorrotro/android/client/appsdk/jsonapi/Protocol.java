package com.dorrotro.android.client.appsdk.jsonapi;

import com.dorrotro.android.client.appsdk.ProtocolType;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for the SDK core that the tree lacks: one protocol the client offers, named
 * "<family>_<version>" (for example "web_1.0"), as ProtocolType.getByName reads it back.
 */
public class Protocol {
    @Expose public String protocolVersion;
    @Expose public List<String> protocolVersions;
    @Expose public DiscoveryInfo discoveryInfo;

    public Protocol(ProtocolType type, String version) {
        this.protocolVersion = name(type, version);
    }

    /** Every version the authenticators report; the first one is the protocol's own name. */
    public Protocol(ProtocolType type, List<String> versions) {
        this.protocolVersions = new ArrayList<>();
        for (String version : versions) {
            protocolVersions.add(name(type, version));
        }
        this.protocolVersion = protocolVersions.isEmpty() ? name(type, "1.0") : protocolVersions.get(0);
    }

    public void setDiscoveryInfo(DiscoveryInfo discoveryInfo) {
        this.discoveryInfo = discoveryInfo;
    }

    private static String name(ProtocolType type, String version) {
        String family = type.protocolName();
        if (family.isEmpty()) {
            return version;
        }
        return version == null || version.isEmpty() ? family : family + "_" + version;
    }
}
