/*
 * Shows the province choices from the CanadaProvinces string array as a vertical list, handing the
 * array to ProvinceAdapter, which marks the saved province and saves a new one on tap.
 */
package com.eldalix.app.android.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalix.app.android.R;

/**
 * Fragment to show all province's choices.
 */

public class ProvinceSelectFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;

    public static ProvinceSelectFragment newInstance() {
        return new ProvinceSelectFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_province_select, container, false);

        mRecyclerView = view.findViewById(R.id.fragment_province_select_recyclerView);
        // A LinearLayoutManager lays the rows out in a single vertical column, one province per
        // row.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        String[] provinces = getResources().getStringArray(R.array.CanadaProvinces);
        // The adapter reads the saved province when it is constructed here, so each view built by
        // this method reflects the value saved at that moment.
        mAdapter = new ProvinceAdapter(provinces);
        mRecyclerView.setAdapter(mAdapter);

        return view;
    }
}
