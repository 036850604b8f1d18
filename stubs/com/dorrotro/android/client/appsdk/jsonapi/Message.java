package com.dorrotro.android.client.appsdk.jsonapi;

import com.dorrotro.android.client.appsdk.Extension;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Written for the SDK core that the tree lacks: the envelope the SDK and the FIDO server exchange
 * (URL-safe Base64 of this JSON). The FIDO request or response travels in protocolMessage.
 */
public class Message {

    /** The steps of an operation as the server names them in "operation". */
    public enum OperationID {
        INIT_REG,
        FINISH_REG,
        INIT_AUTH,
        FINISH_AUTH,
        INIT_OOB_REG,
        FINISH_OOB_REG,
        INIT_OOB_AUTH,
        FINISH_OOB_AUTH,
        DELETE_REG,
        LIST_REG
    }

    /** The server's part of the message: it is returned to the server as it came. */
    public static class Server {
        @Expose public String newOperation;
        @Expose public String protocolMessage;
        @Expose public JsonElement data;
    }

    @Expose public String version = "1.0";
    @Expose public String operation;
    @Expose public String protocol;
    @Expose public String protocolMessage;
    @Expose public List<ProtocolMessage> protocolMessages;
    @Expose public Sdk sdk;
    @Expose public Device device;
    @Expose public App app;
    @Expose public Server server;
    @Expose public List<Extension> extensions;
    @Expose public QuickAuthData quickAuthData;
    @Expose public Notify notify;
    @Expose public String oobData;
    @Expose public Boolean regUsedOnThisDevice;
    @Expose public List<String> credentialAvailability;

    /** Takes every field of other (a message read from the server); null leaves this one as is. */
    public void copy(Message other) {
        if (other == null) {
            return;
        }
        version = other.version;
        operation = other.operation;
        protocol = other.protocol;
        protocolMessage = other.protocolMessage;
        protocolMessages = other.protocolMessages;
        sdk = other.sdk;
        device = other.device;
        app = other.app;
        server = other.server;
        extensions = other.extensions;
        quickAuthData = other.quickAuthData;
        notify = other.notify;
        oobData = other.oobData;
        regUsedOnThisDevice = other.regUsedOnThisDevice;
        credentialAvailability = other.credentialAvailability;
    }
}
