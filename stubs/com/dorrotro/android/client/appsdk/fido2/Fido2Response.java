package com.dorrotro.android.client.appsdk.fido2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Written for the SDK core that the tree lacks (from Fido2IntentHelperActivity): the FIDO2 result
 * that goes back to the server, as Gson writes it: the WebAuthn public key credential (as
 * Credential Manager returns it) and the request's serverData.
 */
public class Fido2Response {
    public PublicKeyCredential publicKeyCredential;
    public JsonElement serverData;

    public static class PublicKeyCredential {
        public String id;
        public String rawId;
        public String type;
        public String authenticatorAttachment;
        public Response response;
        public JsonObject clientExtensionResults;
    }

    public static class Response {
        public String clientDataJSON;
        public String authenticatorData;
        public String signature;
        public String userHandle;
        public String attestationObject;
        public String[] transports;
    }
}
