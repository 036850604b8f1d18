package com.dorrotro.android.client.appsdk.adaptive.register;

import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the adaptive SDK's registered-method display row, which the tree lacks (written from
 * RegistrationController, AdaptiveRegisterFragment and DorroTroPasskeyImpl): one adaptive method,
 * its instructions, the identifiers registered for it (regs) and each identifier's extra data (regsInfo).
 */
public class MethodRegDisplay {
    public AdaptiveMethod method;
    public String instructions;
    public List<String> regs = new ArrayList<>();
    public JsonObject regsInfo = new JsonObject();
}
