package com.eldalix.app.android.ui.customerservice.model;

/**
 * A class that holds all the critical parameters for a given link in CompanyReference.json
 */
public class CompanyReferenceLink {

    public String getTitle() {
        return mTitle;
    }

    public Type getType() {
        return mType;
    }

    public String getValue() {
        return mValue;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setType(Type type) {
        mType = type;
    }

    public void setValue(String value) {
        mValue = value;
    }

    /**
     * Constant names are the link keys of the JSON uppercased. toName gives the key, for example
     * PHONE becomes "phone", and the parser maps back with valueOf.
     */
    public enum Type {
        EMAIL, PHONE, FAX, LINK;

        /**
         * Converts an enum name to a lowercase string.
         */
        public String toName() {
            return name().toLowerCase();
        }
    }

    private String mTitle;

    private Type mType;

    private String mValue;
}
