package com.dorrotro.android.client.appsdk.jsonapi;

import com.google.gson.annotations.Expose;

/**
 * Written for the SDK core that the tree lacks: one FIDO message of a list the server sends
 * (a DELETE_REG names one for each registration to remove).
 */
public class ProtocolMessage {
    @Expose public String protocol;
    @Expose public String protocolMessage;
}
