package com.eldalix.app.android.deptlist;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.deptlist.model.DeptList;
import com.eldalix.app.android.deptlist.model.DeptListObject;

import java.util.ArrayList;

/**
 * One level of the department tree. The level shown is picked only by the hierarchy map argument;
 * each drill creates a new fragment.
 */
public class DeptListFragment extends Fragment {

	private static final String ARG_HIERARCHY_MAP = "DeptListFragment:HierarchyMap";
	private static final String ARG_TITLE = "DeptListFragment:Title";

	private ListView mListView;

	private DeptListAdapter mDeptListAdapter;

	@Nullable
	private DeptList mDeptList;

	DeptListListener mDeptListListener;

	/**
	 * The hierarchy map is null for the top-level department listing (ie not child of any
	 * parent department.) Otherwise ArrayList<Integer> is the ordered hierarchy of departments:
	 * a list of "indices" where each Integer is the index of the department - first integer index
	 * tells which top-level department, second integer tells which child department whose parent
	 * is arr[0], and so on
	 */
	public static DeptListFragment newInstance(@Nullable ArrayList<Integer> hierarchyMap, String title) {
		DeptListFragment fragment = new DeptListFragment();
		Bundle args = new Bundle();
		// A null map is stored as is. getHierarchyMapArg turns it into an empty list.
		args.putIntegerArrayList(ARG_HIERARCHY_MAP, hierarchyMap);
		args.putString(ARG_TITLE, title);
		fragment.setArguments(args);
		return fragment;
	}

	public interface DeptListListener {
		void drill(ArrayList<Integer> hierarchyMap, String title);
		void select(String href);
		void setTitle(String title);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// Can return null from manager
		mDeptList = DeptListManager.getInstance()
				.getDeptList(getContext(),getHierarchyMapArg());

		// With no data for this level, the host activity is finished and no view is created.
		if (mDeptList == null || mDeptList.getDeptArrayList() == null || mDeptList.getDeptArrayList().size() == 0) {
			getActivity().finish();
			return null;
		}

		View view = inflater.inflate(R.layout.fragment_dept_list, container, false);

		mListView = view.findViewById(R.id.fragment_deptList_listView);

		// INFO: Create the adapter to convert the array to views
		mDeptListAdapter = new DeptListAdapter(getActivity(), mDeptList.getDeptArrayList());
		// INFO: Attach the adapter to a ListView
		mListView.setAdapter(mDeptListAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DeptListObject deptListObject = mDeptListAdapter.getItem(position);
				if (deptListObject != null && mDeptListListener != null) {
					// An entry with children drills one level deeper. An entry with null or empty
					// items is a leaf and opens its URL.
					if (deptListObject.getItems() != null && deptListObject.getItems().length > 0) {
						// position indexes the list the manager built, which below the root has
						// "view all" at 0. For example, map [2, 1] means top-level entry 2, then
						// the first real child, because 0 is "view all".
						mDeptListListener.drill(appendHierarchyMap(position), deptListObject.getL());
					} else {
						mDeptListListener.select(deptListObject.getU());
					}
				}
			}
		});

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The title is read from the arguments, so a level restored from the back stack resets the
		// toolbar title here.
		if (!isAdded() || mDeptListListener == null || getActivity() == null) {
			return;
		}
		mDeptListListener.setTitle(getArguments().getString(ARG_TITLE));
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Make sure that container activity implement the callback interface
		try {
			// The host must implement DeptListListener. Otherwise attaching fails at once with a
			// ClassCastException naming the context.
			mDeptListListener = (DeptListListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString() + " must implement listener!");
		}
	}

	/**
	 * If we have {@link #ARG_HIERARCHY_MAP} saved in the arguments bundle, read and return it
	 *
	 * @return if the arg was saved, return it, otherwise an empty list,
	 * which means this is the root department list (ie top level).
	 *
	 */
	@NonNull
	private ArrayList<Integer> getHierarchyMapArg() {
		if (getArguments() == null
				|| getArguments().getIntegerArrayList(ARG_HIERARCHY_MAP) == null) {
			return new ArrayList<>();
		}

		return getArguments().getIntegerArrayList(ARG_HIERARCHY_MAP);
	}

	/**
	 * Get current hierarchy map (our "roadmap" representing hierarchy of parents where each
	 * Integer is the index of the parent at the level it lives in) and append the given deptIndex
	 *
	 * @param deptIndex
	 * 
	 * @return new array list, which you should assign to a *new fragment* hierarchy map
	 */
	private ArrayList<Integer> appendHierarchyMap(int deptIndex) {
		// A copy is made so this fragment's argument list is left unchanged: [3] plus 0 gives [3,
		// 0] for the child.
		ArrayList<Integer> arg = new ArrayList<>(getHierarchyMapArg());
		arg.add(deptIndex);
		return arg;
	}
}
