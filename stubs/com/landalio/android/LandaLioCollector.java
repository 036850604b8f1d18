// Plain stand-in for the behaviour SDK's missing collector configuration (the SDK is not served by any
// registry): the builder keeps none of the settings LandaLioWrapper passes; nothing is collected or sent.
package com.landalio.android;

import java.util.List;

public final class LandaLioCollector {
    private LandaLioCollector() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder sendInChunks(Object listener, int chunkSize) {
            return this;
        }

        public Builder setAdvancedConfig(long flags, boolean enabled) {
            return this;
        }

        public Builder disableDeviceDataCollection() {
            return this;
        }

        public Builder disableLocationCollection() {
            return this;
        }

        public Builder disableContextDataCollection() {
            return this;
        }

        public Builder disableTouchDataCollection() {
            return this;
        }

        public Builder disableKeyboardDataCollection() {
            return this;
        }

        public Builder withIncludedActivities(List<String> activities) {
            return this;
        }

        public Builder withoutSendingActivities(List<String> activities) {
            return this;
        }

        public Builder useAnonymousMaskedCollection() {
            return this;
        }

        public Builder withMaskedFields(List<String> fields) {
            return this;
        }

        public Builder enableInjectJavascriptCollector() {
            return this;
        }

        public Builder withWebFieldIdentifierAttribute(String attribute) {
            return this;
        }

        public LandaLioCollector build() {
            return new LandaLioCollector();
        }
    }
}
