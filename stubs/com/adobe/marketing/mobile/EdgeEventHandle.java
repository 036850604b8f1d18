// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: one response handle of an Edge request.
package com.adobe.marketing.mobile;

import java.util.List;
import java.util.Map;

public class EdgeEventHandle {
    private final String type;
    private final List<Map<String, Object>> payload;

    public EdgeEventHandle(String type, List<Map<String, Object>> payload) {
        this.type = type;
        this.payload = payload;
    }

    public String getType() { return type; }

    public List<Map<String, Object>> getPayload() { return payload; }
}
