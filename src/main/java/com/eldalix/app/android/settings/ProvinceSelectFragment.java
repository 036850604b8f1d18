/*
 * Shows the Canadian province strings from resources in a vertical RecyclerView backed by
 * ProvinceAdapter, which checks the saved province and, on a pick, saves the new two-letter code
 * and finishes the activity.
 */
package com.eldalix.app.android.settings;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldalix.app.android.R;

public class ProvinceSelectFragment extends Fragment{

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    public static ProvinceSelectFragment newInstance() {
        return new ProvinceSelectFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_province_select,
                    container, false);

        mRecyclerView = (RecyclerView) v.findViewById(R.id.fragment_province_select_recyclerView);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Same array as the onboarding screen; each entry starts with the province code.
        String[] provinces = getResources().getStringArray(R.array.CanadaProvinces);
        // The adapter reads the saved province once in its constructor, so the checked row
        // reflects the value at view creation.
        mAdapter = new ProvinceAdapter(provinces);
        mRecyclerView.setAdapter(mAdapter);

        return v;
    }
}
