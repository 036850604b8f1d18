// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: a Target request's parameters.
package com.adobe.marketing.mobile.target;

import java.util.HashMap;
import java.util.Map;

public class TargetParameters {
    private final Map<String, String> parameters;
    private final Map<String, String> profileParameters;
    private final TargetProduct product;

    TargetParameters(Map<String, String> parameters, Map<String, String> profileParameters, TargetProduct product) {
        this.parameters = parameters;
        this.profileParameters = profileParameters;
        this.product = product;
    }

    public Map<String, String> getParameters() { return parameters; }

    public Map<String, String> getProfileParameters() { return profileParameters; }

    public TargetProduct getProduct() { return product; }

    @Override
    public String toString() {
        return "TargetParameters{parameters=" + parameters + ", profileParameters=" + profileParameters + ", product=" + product + "}";
    }

    public static class Builder {
        private Map<String, String> parameters = new HashMap<>();
        private Map<String, String> profileParameters = new HashMap<>();
        private TargetProduct product;

        public Builder parameters(Map<String, String> parameters) {
            this.parameters = parameters == null ? new HashMap<>() : new HashMap<>(parameters);
            return this;
        }

        public Builder profileParameters(Map<String, String> profileParameters) {
            this.profileParameters = profileParameters == null ? new HashMap<>() : new HashMap<>(profileParameters);
            return this;
        }

        public Builder product(TargetProduct product) {
            this.product = product;
            return this;
        }

        public TargetParameters build() {
            return new TargetParameters(parameters, profileParameters, product);
        }
    }
}
