/*
 * Shows a vertical list of coupon book covers and opens the all-offers screen for the cover the
 * user taps. onCreateView inflates the view binding. onViewCreated builds a
 * WarehouseCoverImageAdapter, loads the valid books into it, wires the click listener and attaches
 * the adapter to the RecyclerView. onDestroyView drops the binding.
 */
package com.eldalix.app.android.ui.saving.offers;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalix.app.android.databinding.FragmentWarehouseOfferCoversBinding;
import com.eldalix.app.android.util.ContextExt;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(Fragment.class)
public class WarehouseOfferCoversFragment extends Hilt_WarehouseOfferCoversFragment {

    /**
     * Non-null only between onCreateView and onDestroyView. Reading it outside that window gives
     * null.
     */
    private FragmentWarehouseOfferCoversBinding binding;

    public static WarehouseOfferCoversFragment newInstance() {
        return new WarehouseOfferCoversFragment();
    }

    /**
     * Builds the intent from the tapped book's id. requireContext throws if the fragment is no
     * longer attached when the tap arrives.
     */
    private final WarehouseCoverImageAdapter.OnCoverSelectedListener onCoverSelectedListener =
            offerBook -> startActivity(ContextExt.getAllOffersIntent(requireContext(), offerBook.getId()));

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWarehouseOfferCoversBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy, since the fragment can outlive its views.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WarehouseCoverImageAdapter adapter = new WarehouseCoverImageAdapter();
        // Books are loaded once per view creation, so a recreated view fetches them again from
        // OfferManager.
        adapter.reloadOfferBooks(requireContext());
        adapter.setOnCoverSelectedListener(onCoverSelectedListener);

        RecyclerView recyclerView = binding.fragmentWareshouseOfferCoversRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Connects the list-based adapter to the RecyclerView, which by this point already has its
        // layout manager.
        UniversalConverterFactory.create(adapter, recyclerView);
    }
}
