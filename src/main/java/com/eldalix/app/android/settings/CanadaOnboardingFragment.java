/*
 * Builds the Canada onboarding screen: a vertical list of the province strings from resources,
 * backed by CanadaOnboardingAdapter, plus a pin image given a drop animation. Saving the picked
 * province and closing the activity happen inside the adapter's click listener, so the fragment
 * only sets up views.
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
import android.widget.ImageView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.utils.AnimUtils;

public class CanadaOnboardingFragment extends Fragment {

    public static CanadaOnboardingFragment newInstance() {
        return new CanadaOnboardingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_canada_onboarding,
                container, false);

        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.fragment_canada_onboarding_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Each entry is expected to begin with the two-letter code that the adapter cuts off with
        // substring(0, 2) when saving the choice.
        String[] provinces = getResources().getStringArray(R.array.CanadaProvinces);
        RecyclerView.Adapter mAdapter = new CanadaOnboardingAdapter(provinces);
        recyclerView.setAdapter(mAdapter);

        ImageView whsPin = (ImageView) v.findViewById(R.id.fragment_canada_onboarding_whsPin);
        whsPin.setAnimation(AnimUtils.pinDrop());

        return v;
    }
}
