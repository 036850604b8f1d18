package com.eldalix.app.android.deptlist.model;

import android.content.Context;
import androidx.annotation.NonNull;

import com.eldalix.app.android.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Wrapper for List<DeptListObject> and DeptListObject[] objects
 */
public class DeptList {

	DeptListObject[] mDeptListObjects;
	ArrayList<DeptListObject> mDeptArrayList;

	public DeptList(DeptListObject[] deptListObjects ) {
		this.mDeptListObjects = deptListObjects;
		// Copied into a resizable list; the array itself is kept as given.
		this.mDeptArrayList = new ArrayList<>(Arrays.asList(mDeptListObjects));
	}

	public DeptList(ArrayList<DeptListObject> deptListObjectArrayList) {
		// The list is kept by reference and the array is a snapshot, so later changes to the list
		// do not reach the array.
		this.mDeptArrayList = deptListObjectArrayList;

		// convert DeptListObject array list back into "Objects"
		mDeptListObjects = new DeptListObject[deptListObjectArrayList.size()];
		for (int i = 0; i < mDeptArrayList.size(); i++) {
			mDeptListObjects[i] = mDeptArrayList.get(i);
		}
	}

	public ArrayList<DeptListObject> getDeptArrayList() {
		return mDeptArrayList;
	}

	/**
	 * If user selects a parent node, we still want them to be able to "view all", so build
	 * a "view all" entry pointing at the incoming dept.
	 *
	 * @param initialDept the department to build the "view all" entry for
	 *
	 * @return the "view all" entry
	 */
	@NonNull
	public static DeptListObject DeptListObjectAll(Context context, @NonNull DeptListObject initialDept) {
		DeptListObject viewAllDept = new DeptListObject();
		// The caption is built from the parent's getN(). The entry reuses the parent's URL and
		// getS value, so choosing it browses the parent.
		String viewAll = context.getString(R.string.DeptList_AllProductCaption, initialDept.getN());
		viewAllDept.setN(viewAll);
		viewAllDept.setL(viewAll);
		viewAllDept.setU(initialDept.getU());
		viewAllDept.setS(initialDept.getS());
		return viewAllDept;
	}
}
