// Stand-in for the Infobip Mobile Messaging SDK (not served by any registry): the installation record.
package org.infobip.mobile.messaging;

import java.util.HashMap;
import java.util.Map;

public class Installation {
    private String pushRegistrationId;
    private Boolean pushRegistrationEnabled;
    private Map<String, CustomAttributeValue> customAttributes;

    public Installation() {
    }

    public Installation(String pushRegistrationId) {
        this.pushRegistrationId = pushRegistrationId;
    }

    public String getPushRegistrationId() { return pushRegistrationId; }

    public Boolean isPushRegistrationEnabled() { return pushRegistrationEnabled; }

    public void setPushRegistrationEnabled(Boolean enabled) { this.pushRegistrationEnabled = enabled; }

    public Map<String, CustomAttributeValue> getCustomAttributes() { return customAttributes; }

    public void setCustomAttributes(Map<String, CustomAttributeValue> customAttributes) {
        this.customAttributes = customAttributes == null ? null : new HashMap<>(customAttributes);
    }
}
