package com.dorrotro.android.client.appsdk.fido2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Written for the SDK core that the tree lacks (from Fido2AppSDKProxy and
 * Fido2IntentHelperActivity): the server's FIDO2 request as Gson reads it. options holds the
 * WebAuthn creation or request options (with their WebAuthn names, as Credential Manager takes
 * them); serverData goes back to the server with the response.
 */
public class Fido2Request {
    public Options options;
    public JsonElement serverData;

    public static class Options {
        public Entity rp;
        public User user;
        public String challenge;
        public List<Parameter> pubKeyCredParams;
        public long timeout;
        public String rpId;
        public List<Credential> excludeCredentials;
        public List<Credential> allowCredentials;
        public AuthenticatorSelectionCriteria authenticatorSelection;
        public String attestation;
        public String userVerification;
        public JsonObject extensions;
    }

    public static class Entity {
        public String id;
        public String name;
    }

    public static class User {
        public String id;
        public String name;
        public String displayName;
    }

    public static class Parameter {
        public String type;
        public int alg;
    }

    public static class Credential {
        public String type;
        public String id;
        public List<String> transports;
    }

    public static class AuthenticatorSelectionCriteria {
        public String authenticatorAttachment;
        public Boolean requireResidentKey;
        public String residentKey;
        public String userVerification;
    }
}
