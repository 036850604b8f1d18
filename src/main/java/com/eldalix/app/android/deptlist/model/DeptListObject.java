package com.eldalix.app.android.deptlist.model;

/**
 * Written for the older department list (the tree had no class by this name here): one department
 * read from the department-list JSON (VolleyManager reads an array of them through Gson), with only
 * the members its callers use. n is the name, l the label shown in the list, u the URL selected,
 * s kept with the entry and copied to the "all products" entry; items are the child departments.
 */
public class DeptListObject {

    private String n;
    private String l;
    private String u;
    private String s;
    private DeptListObject[] items;

    public String getN() { return n; }

    public void setN(String n) { this.n = n; }

    public String getL() { return l; }

    public void setL(String l) { this.l = l; }

    public String getU() { return u; }

    public void setU(String u) { this.u = u; }

    public String getS() { return s; }

    public void setS(String s) { this.s = s; }

    public DeptListObject[] getItems() { return items; }
}
