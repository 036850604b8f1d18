package com.dorrotro.android.client.appsdk_plus;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Written for the SDK core that the tree lacks: the session values (name to value) sent with a
 * request to the FIDO server, in the JSON body or as cookies, and read back from its response.
 */
public class SessionData {

    private final HashMap<String, String> map = new HashMap<>();

    public SessionData() {}

    public SessionData(Map<String, String> values) {
        if (values != null) map.putAll(values);
    }

    public String get(String key) {
        return map.get(key);
    }

    public SessionData put(String key, String value) {
        map.put(key, value);
        return this;
    }

    public SessionData putAll(Map<String, String> values) {
        if (values != null) map.putAll(values);
        return this;
    }

    public int size() {
        return map.size();
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    /** The values as one Cookie header value: "name=value; name2=value2". */
    public String getCookies() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) sb.append("; ");
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * Keeps the cookies of the Set-Cookie headers: all of them when sessionKeys is null or empty,
     * else only those named there.
     */
    public void putCookies(List<String> setCookies, List<String> sessionKeys) {
        if (setCookies == null) return;
        for (String header : setCookies) {
            List<HttpCookie> cookies;
            try {
                cookies = HttpCookie.parse(header);
            } catch (IllegalArgumentException e) {
                continue;
            }
            for (HttpCookie cookie : cookies) {
                if (sessionKeys == null || sessionKeys.isEmpty() || sessionKeys.contains(cookie.getName())) {
                    map.put(cookie.getName(), cookie.getValue());
                }
            }
        }
    }

    @Override
    public String toString() {
        return "SessionData" + map;
    }
}
