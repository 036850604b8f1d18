/*
 * Holds the department menu entries in two parallel forms: a list that Gson fills from the JSON
 * key "megaMenu", and an array. Each constructor fills both forms from its single input.
 */
package com.eldalix.app.android.ui.department.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Used to store all of the individual DeptListObjects and provide access to them
 */
public class DeptList {

    @SerializedName("megaMenu")
    @Expose
    ArrayList<DeptListObject> mDeptArrayList;

    /**
     * Set only by the constructors, which make it hold the same entries in the same order as
     * mDeptArrayList.
     */
    DeptListObject[] mDeptListObjects;

    public DeptList(DeptListObject[] deptListObjects) {
        mDeptListObjects = deptListObjects;
        // The list is a new ArrayList holding the same element objects, so adding to or removing
        // from it does not change the length of the array.
        mDeptArrayList = new ArrayList<>(Arrays.asList(deptListObjects));
    }

    public DeptList(ArrayList<DeptListObject> deptArrayList) {
        mDeptArrayList = deptArrayList;
        // The array is sized from the list and then filled index by index, so a list of 3 gives
        // indices 0 to 2. A null list throws NullPointerException here.
        mDeptListObjects = new DeptListObject[deptArrayList.size()];
        for(int i = 0; i < mDeptArrayList.size(); i++) {
            mDeptListObjects[i] = mDeptArrayList.get(i);
        }
    }


    public ArrayList<DeptListObject> getDeptArrayList() {
        return mDeptArrayList;
    }


}
