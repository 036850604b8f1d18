/*
 * Captures the generic type LinkedHashMap of String to AdaptiveResponse.AuthMethods as a Gson
 * TypeToken, keeping entry order.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class AuthSequenceTypeAdapter$1 extends TypeToken<LinkedHashMap<String, AdaptiveResponse.AuthMethods>> {
    AuthSequenceTypeAdapter$1() {
    }
}
