// Plain stand-in for the behaviour SDK's missing collector configuration (the SDK is not served by any
// registry): the builder records the settings LandaLioWrapper passes; nothing is collected or sent.
package com.landalio.android;

import java.util.ArrayList;
import java.util.List;

public final class LandaLioCollector {
    Object chunkListener;
    int chunkSize;
    long advancedFlags;
    boolean advancedEnabled;
    boolean deviceData = true;
    boolean locationData = true;
    boolean contextData = true;
    boolean touchData = true;
    boolean keyboardData = true;
    boolean anonymousMasking;
    boolean injectJavascriptCollector;
    String webFieldAttribute;
    final List<String> includedActivities = new ArrayList<>();
    final List<String> notSendingActivities = new ArrayList<>();
    final List<String> maskedFields = new ArrayList<>();

    private LandaLioCollector() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final LandaLioCollector collector = new LandaLioCollector();

        public Builder sendInChunks(Object listener, int chunkSize) {
            collector.chunkListener = listener;
            collector.chunkSize = chunkSize;
            return this;
        }

        public Builder setAdvancedConfig(long flags, boolean enabled) {
            collector.advancedFlags = flags;
            collector.advancedEnabled = enabled;
            return this;
        }

        public Builder disableDeviceDataCollection() {
            collector.deviceData = false;
            return this;
        }

        public Builder disableLocationCollection() {
            collector.locationData = false;
            return this;
        }

        public Builder disableContextDataCollection() {
            collector.contextData = false;
            return this;
        }

        public Builder disableTouchDataCollection() {
            collector.touchData = false;
            return this;
        }

        public Builder disableKeyboardDataCollection() {
            collector.keyboardData = false;
            return this;
        }

        public Builder withIncludedActivities(List<String> activities) {
            collector.includedActivities.addAll(activities);
            return this;
        }

        public Builder withoutSendingActivities(List<String> activities) {
            collector.notSendingActivities.addAll(activities);
            return this;
        }

        public Builder useAnonymousMaskedCollection() {
            collector.anonymousMasking = true;
            return this;
        }

        public Builder withMaskedFields(List<String> fields) {
            collector.maskedFields.addAll(fields);
            return this;
        }

        public Builder enableInjectJavascriptCollector() {
            collector.injectJavascriptCollector = true;
            return this;
        }

        public Builder withWebFieldIdentifierAttribute(String attribute) {
            collector.webFieldAttribute = attribute;
            return this;
        }

        public LandaLioCollector build() {
            return collector;
        }
    }
}
