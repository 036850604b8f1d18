// Stand-in for the Infobip Mobile Messaging SDK (not served by any registry): a custom attribute value.
package org.infobip.mobile.messaging;

public class CustomAttributeValue {
    private final Object value;

    public CustomAttributeValue(String value) { this.value = value; }

    public CustomAttributeValue(Number value) { this.value = value; }

    public CustomAttributeValue(boolean value) { this.value = value; }

    public CustomAttributeValue(java.util.Date value) { this.value = value; }

    public Object getValue() { return value; }

    @Override
    public boolean equals(Object o) {
        return o instanceof CustomAttributeValue && java.util.Objects.equals(value, ((CustomAttributeValue) o).value);
    }

    @Override
    public int hashCode() { return java.util.Objects.hashCode(value); }

    @Override
    public String toString() { return String.valueOf(value); }
}
