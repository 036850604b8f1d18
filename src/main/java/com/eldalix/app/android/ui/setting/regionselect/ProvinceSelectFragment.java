/*
 * Shows a list of provinces from a string array and ends the host activity after one is picked.
 * onCreateView builds a ProvinceAdapter over the array, registers this fragment as the adapter's
 * click listener and applies the design-token typeface. When a row is tapped, the adapter saves
 * the province code to preferences and raises the region-change event, then calls
 * onProvinceSelected. That method passes the code to the activity-scoped RegionSelectionViewModel
 * and finishes the activity.
 */
package com.eldalix.app.android.ui.setting.regionselect;

import androidx.fragment.app.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalix.app.android.R;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint(Fragment.class)
public class ProvinceSelectFragment extends Hilt_ProvinceSelectFragment implements ProvinceAdapter.onProvinceClickListener {

    private RegionSelectionViewModel viewModel;

    @Inject
    DesignToken designToken;

    public static ProvinceSelectFragment newInstance() {
        return new ProvinceSelectFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_province_select, container, false); 
        RecyclerView recyclerView = root.findViewById(R.id.fragment_province_select_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Taken from the activity's store, so this fragment and its host activity share one
        // RegionSelectionViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(RegionSelectionViewModel.class); // Obtaining the activity-scoped ViewModel
        String[] provinces = getResources().getStringArray(R.array.CanadaProvinces);
        ProvinceAdapter adapter = new ProvinceAdapter(requireContext(), provinces);
        recyclerView.setAdapter(adapter);
        // The adapter calls this listener without a null check, so it must be set before any row
        // can be tapped.
        adapter.setClickListener(this);
        Typeface typeface = designToken.getTypographySet().getFontTypeface();
        new FeatureFlagFonts().defaultFonts(typeface, root);
        return root;
    }

    @Override
    public void onProvinceSelected(String provinceCode) {
        viewModel.updateUserProvince(provinceCode);
        requireActivity().finish();

    }
}
