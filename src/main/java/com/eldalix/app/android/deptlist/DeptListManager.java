package com.eldalix.app.android.deptlist;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.eldalix.app.android.R;
import com.eldalix.app.android.config.CachedPayload;
import com.eldalix.app.android.deptlist.model.DeptList;
import com.eldalix.app.android.deptlist.model.DeptListObject;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.webservices.VolleyManager;
import com.google.gson.Gson;
import com.raizlabs.android.coreutils.logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

/**
 * A lazily created single instance; every fragment reads the same tree.
 */
public class DeptListManager {
	private static DeptListManager INSTANCE;

	private DeptList deptList;

	public static DeptListManager getInstance() {
		if (INSTANCE == null)
			INSTANCE = new DeptListManager();
		return INSTANCE;
	}

	public void init(final Context context) {
		// We load initially from cache then refresh from network
		@RawRes int fallbackResId = R.raw.dept_list_us;
		String cachedKey = CachedPayload.KEYS.DEPT_LIST_US;
		if (LocaleManager.get().userRegionIsCA()) {
			cachedKey = CachedPayload.KEYS.DEPT_LIST_CA;
			fallbackResId = R.raw.dept_list_ca;
			if (LocaleManager.get().deviceLanguageIsCanadaFrench()) {
				cachedKey = CachedPayload.KEYS.DEPT_LIST_FRCA;
				fallbackResId = R.raw.dept_list_frca;
			}
		}
		final JSONArray localPayload = CachedPayload.getLocalPayloadArray(context, cachedKey, fallbackResId);
		// Without a local payload, deptList stays null until the network answers, and getDeptList
		// returns null.
		if (localPayload != null) {
			// network call isn't guaranteed to finish 1st, so assign the local list at init
			Gson gson = new Gson();
			DeptListObject[] deptListObjects = gson.fromJson(localPayload.toString(), DeptListObject[].class);
			deptList = new DeptList(deptListObjects);
		}

		VolleyManager.getSharedInstance()
				.getDeptNavTree(deptListObjects -> {
					// A network result replaces the whole tree. A null result keeps the local
					// copy, and errors are only logged.
					if (deptListObjects != null) {
						deptList = new DeptList(deptListObjects);
					}
				}, error -> Logger.d(DeptListManager.class.getSimpleName(), "Error refreshing department list from network"));
	}

	/**
	 *
	 * @param context
	 * @param hierarchyMap (the indexes of the hierarchy from parent-most down to deepest)
	 */
	public DeptList getDeptList(Context context, @Nullable ArrayList<Integer> hierarchyMap) {
		// Null until init has loaded anything.
		if (deptList == null) {
			return null;
		}

		// An empty map also returns the root, since the loop below runs zero times.
		if (hierarchyMap == null) {
			return deptList;
		} else {
			DeptList someDepartmentList = deptList; // for loop
			for (int deptIndex : hierarchyMap) {
				// for each index: dig deeper to the child department list, with a "view all" entry first
				DeptListObject parentDept = someDepartmentList.getDeptArrayList().get(deptIndex);
				// This is wrapped in an ArrayList because Arrays.asList is fixed-size, and add(0,
				// …) on it throws UnsupportedOperationException.
				ArrayList<DeptListObject> children = new ArrayList<>(Arrays.asList(parentDept.getItems()));
				// The "view all" entry at 0 shifts the real children up by one, so the next index
				// in the map counts that entry.
				children.add(0, DeptList.DeptListObjectAll(context, parentDept));
				someDepartmentList = new DeptList(children);
			}

			return someDepartmentList;
		}
	}
}
