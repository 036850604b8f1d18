/*
 * A contact entry made of a type, a display title and a value whose meaning the type decides
 * (address, number or URL).
 */
package com.eldalix.app.android.customerservice.model;

import java.util.Locale;

public class CompanyReferenceLink {

    public enum Type {
        EMAIL, PHONE, LINK;

        /**
         * Gives the lowercase name used as the JSON key, e.g. PHONE becomes "phone".
         */
        public String toName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private Type mType;

    private String mTitle;

    private String mValue;

    public Type getType() {
        return mType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getValue() {
        return mValue;
    }

    public void setType(Type type) {
        this.mType = type;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setValue(String value) {
        this.mValue = value;
    }
}
