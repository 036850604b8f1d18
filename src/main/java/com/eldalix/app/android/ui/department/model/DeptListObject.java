/*
 * Describes one node of the department menu that Gson reads from JSON. The "children" key yields
 * an array of further nodes of the same type, so a whole tree hangs from each top-level entry. The
 * accessors are plain getters and setters with no checks, and there is no accessor for
 * leadsToFsaChdi.
 */
package com.eldalix.app.android.ui.department.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model to read from JSON for the DeptList class
 * Contains the data for a subcategory or level of the DeptList
 *
 * items is recursively defined to contain children of the same type
 */
public class DeptListObject {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("parent")
    @Expose
    private String parent;

    /**
     * Read as a float although the key is "count". When the key is absent it stays at 0.
     */
    @SerializedName("count")
    @Expose
    private float count;

    @SerializedName("feature")
    @Expose
    private String feature;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("targetTab")
    @Expose
    private String targetTab;

    /**
     * The Java field name differs from the JSON key "children". A leaf with no such key keeps null
     * here, so code walking the tree must check for null before it iterates.
     */
    @SerializedName("children")
    @Expose
    private DeptListObject[] items;

    /**
     * A boxed Boolean, so an absent key leaves null rather than false, and unboxing that null
     * throws NullPointerException.
     */
    @SerializedName("leads_to_fsa_chdi")
    @Expose
    private Boolean leadsToFsaChdi;

    public float getCount() {
        return count;
    }

    public String getFeature() {
        return feature;
    }

    public DeptListObject[] getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public String getParent() {
        return parent;
    }

    public String getTargetTab() {
        return targetTab;
    }

    public String getUrl() {
        return url;
    }

    public void setCount(float count) {
        this.count = count;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setItems(DeptListObject[] items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setTargetTab(String targetTab) {
        this.targetTab = targetTab;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
