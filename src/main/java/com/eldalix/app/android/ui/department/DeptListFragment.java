/*
 * Shows one level of a department tree as a list and lets the user drill into a child level or
 * pick a leaf. The level is chosen by a hierarchy map, the list of row positions taken from the
 * root, which is kept in the fragment arguments. onCreateView loads that level through the
 * injected manager and, if it has no entries, pops the child back stack and returns no view.
 * Otherwise it observes the view model's ancillary list, which rebuilds the shared backing list
 * and refills the adapter, and then attaches the adapter. Clicks and titles go out through the
 * DeptListListener given at construction.
 */
package com.eldalix.app.android.ui.department;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.eldalix.app.android.databinding.FragmentDeptListBinding;
import com.eldalix.app.android.ui.department.model.DeptList;
import com.eldalix.app.android.ui.department.model.DeptListObject;
import com.eldalix.app.android.util.FragmentExtKt;
import com.eldalix.app.android.util.lucidworks.LucidWorksUtil;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

@AndroidEntryPoint(Fragment.class)
public class DeptListFragment extends Hilt_DeptListFragment {

    private static final String ARG_HIERARCHY_MAP = "DeptListFragment:HierarchyMap";
    private static final String ARG_TITLE = "DeptListFragment:Title";

    @Inject
    DeptListManager deptListManager;
    @Inject
    LucidWorksUtil lucidWorksUtil;

    private FragmentDeptListBinding binding;
    /**
     * Null when the fragment is built with the no-argument constructor; in that case clicks and
     * title updates do nothing.
     */
    private final DeptListListener mDeptListListener;

    public DeptListFragment() {
        mDeptListListener = null;
    }

    public DeptListFragment(DeptListListener deptListListener) {
        mDeptListListener = deptListListener;
    }

    /**
     * Backing list shared by the observer, which rebuilds it, and by setupDeptListView, which
     * first fills the adapter from it.
     */
    private final ArrayList<DeptListObject> deptListObjectArrayList = new ArrayList<>();
    private DeptListAdapter deptListAdapter;

    private DeptListMainViewModel deptListMainViewModel;

    /**
     * Copies the current path and appends the clicked position, leaving the argument list
     * unchanged: a path of [2] and a click at 4 gives [2, 4].
     */
    private ArrayList<Integer> appendHierarchyMap(int position) {
        ArrayList<Integer> hierarchyMap = new ArrayList<>(getHierarchyMapArg());
        hierarchyMap.add(position);
        return hierarchyMap;
    }

    /**
     * An absent arguments bundle and a null list, as when newInstance was given a null map, both
     * yield an empty path, which stands for the root level.
     */
    private ArrayList<Integer> getHierarchyMapArg() {
        if (getArguments() != null && getArguments().getIntegerArrayList(ARG_HIERARCHY_MAP) != null) {
            return getArguments().getIntegerArrayList(ARG_HIERARCHY_MAP);
        }
        return new ArrayList<>();
    }

    public static DeptListFragment newInstance(@Nullable ArrayList<Integer> hierarchyMap, String title, DeptListListener deptListListener) {
        DeptListFragment fragment = new DeptListFragment(deptListListener);
        Bundle args = new Bundle();
        args.putIntegerArrayList(ARG_HIERARCHY_MAP, hierarchyMap);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the backing list with the department entries first, then the ancillary entries, but
     * only at the root (empty path). The fragment's view is the lifecycle owner.
     */
    private void observeAncillaryList(DeptList deptList) {
        deptListMainViewModel.getAncillaryList().
                observe(getViewLifecycleOwner(), ancillaryLists -> {
                    deptListObjectArrayList.clear();
                    deptListObjectArrayList.addAll(deptList.getDeptArrayList());
                    if (getHierarchyMapArg().size() == 0) {
                        deptListObjectArrayList.addAll(ancillaryLists);
                    }
                    // Skips the adapter refill when a value arrives before setupDeptListView has
                    // created the adapter; the setup then reads the rebuilt backing list instead.
                    if (deptListAdapter != null) {
                        deptListAdapter.clear();
                        deptListAdapter.setData(deptListObjectArrayList);
                    }
                });
    }

    private void setupDeptListView() {
        deptListAdapter = new DeptListAdapter(requireContext(), lucidWorksUtil);
        deptListAdapter.setData(deptListObjectArrayList);
        binding.deptListView.setAdapter(deptListAdapter);

        deptListAdapter.setOnItemClickListener(position -> {
            DeptListObject deptListChildModel = deptListAdapter.getItem(position);
            if (deptListChildModel != null) {
                if (mDeptListListener != null) {
                    // A child with a non-empty items array is a branch, so the listener is asked
                    // to open the next level with the extended path and the child's name as its
                    // title; any other child is a leaf and is handed to select.
                    if (deptListChildModel.getItems() != null && deptListChildModel.getItems().length > 0) {
                        mDeptListListener.drill(appendHierarchyMap(position), deptListChildModel.getName());
                    } else {
                        mDeptListListener.select(deptListChildModel);
                    }
                }
            }
        });
    }


    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        binding = FragmentDeptListBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        DeptList deptList = deptListManager.getDeptList(requireContext(), getHierarchyMapArg());
        // A missing or empty level leaves through the back-stack pop and returns no view, so
        // neither the view model nor the adapter is set up for it.
        if (deptList == null || deptList.getDeptArrayList() == null || deptList.getDeptArrayList().isEmpty()) {
            FragmentExtKt.popChildBackStack(this, null, 0);
            return null;
        } else {
            // The view model is scoped to this fragment and has to exist before
            // observeAncillaryList subscribes to it.
            deptListMainViewModel = new ViewModelProvider(this).get(DeptListMainViewModel.class);
            observeAncillaryList(deptList);
            setupDeptListView();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Moves input focus to the list each time the fragment resumes.
        binding.deptListView.requestFocus();
        // The title goes to the listener and to the activity only when the fragment is attached
        // and has a listener, an activity and arguments.
        if (isAdded() && mDeptListListener != null && getActivity() != null && getArguments() != null) {
            mDeptListListener.setTitle(getArguments().getString(ARG_TITLE));
            getActivity().setTitle(getArguments().getString(ARG_TITLE));
        }
    }

    /**
     * Callbacks from one department level: drill opens a child level by path and title, select
     * hands over a leaf item, and setTitle reports the current level's title.
     */
    public interface DeptListListener {

        void drill(ArrayList<Integer> hierarchyMap, String title);

        void select(DeptListObject deptListObject);

        void setTitle(String departmentName);
    }
}
