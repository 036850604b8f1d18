// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: an XDM event.
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.Map;

public final class ExperienceEvent {
    private final Map<String, Object> xdm;
    private final Map<String, Object> data;
    private final String datastreamIdOverride;

    private ExperienceEvent(Map<String, Object> xdm, Map<String, Object> data, String datastreamIdOverride) {
        this.xdm = xdm;
        this.data = data;
        this.datastreamIdOverride = datastreamIdOverride;
    }

    public Map<String, Object> getXdmSchema() { return xdm; }

    public Map<String, Object> getData() { return data; }

    public String getDatastreamIdOverride() { return datastreamIdOverride; }

    public static class Builder {
        private Map<String, Object> xdm;
        private Map<String, Object> data;
        private String datastreamIdOverride;

        public Builder setXdmSchema(Map<String, Object> xdm) {
            this.xdm = xdm == null ? null : new HashMap<>(xdm);
            return this;
        }

        public Builder setData(Map<String, Object> data) {
            this.data = data == null ? null : new HashMap<>(data);
            return this;
        }

        public Builder setDatastreamIdOverride(String datastreamId) {
            this.datastreamIdOverride = datastreamId;
            return this;
        }

        /** Throws IllegalArgumentException without an XDM schema, as the SDK does. */
        public ExperienceEvent build() {
            if (xdm == null) {
                throw new IllegalArgumentException("An ExperienceEvent needs an XDM schema");
            }
            return new ExperienceEvent(xdm, data, datastreamIdOverride);
        }
    }
}
