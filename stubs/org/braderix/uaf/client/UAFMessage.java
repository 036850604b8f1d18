package org.braderix.uaf.client;

/**
 * Stand-in for the FIDO UAF client API's message (the UAF client library the tree lacks): the UAF
 * protocol message that UafAppSDKProxy sends to a UAF client as JSON.
 */
public class UAFMessage {
    public String uafProtocolMessage;
}
