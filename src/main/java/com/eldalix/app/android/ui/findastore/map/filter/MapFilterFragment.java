/*
 * Screen that shows the filter checklist and an apply button. After the view is created it logs a
 * page load and fills the cell from MapFilterManager. On apply it copies the checkbox states into
 * the manager and sends a local filter-change broadcast only when some state changed. It then
 * finishes the hosting activity either way. Both dependencies are injected before onViewCreated
 * uses them.
 */
package com.eldalix.app.android.ui.findastore.map.filter;

import androidx.fragment.app.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.base.BaseFragment;
import com.eldalix.app.android.ui.base.CostcoViewHolder;
import com.eldalix.app.warehouse.warehousemain.analytics.WarehouseAnalytics;
import com.raizlabs.widget.FontButton;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint(BaseFragment.class)
public class MapFilterFragment extends Hilt_MapFilterFragment<MapFilterFragment.ViewHolder> {
    @Inject
    MapFilterManager mapFilterManager;

    @Inject
    WarehouseAnalytics warehouseAnalytics;

    /**
     * Binds the layout's cell and apply button; createHolder runs on the inflated fragment layout,
     * so both ids must exist there.
     */
    static class ViewHolder implements CostcoViewHolder {
        MapFilterCell mMapFilterCell;
        FontButton mApply;

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_map_filter;
        }

        @Override
        public void createHolder(View view) {
            mMapFilterCell = (MapFilterCell) view.findViewById(R.id.fragment_map_filter_cell);
            mApply = (FontButton) view.findViewById(R.id.fragment_map_filter_apply);
        }
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    public static MapFilterFragment newInstance() {
        return new MapFilterFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Logs the page load again each time the fragment is shown after being hidden, on top of
        // the log in onViewCreated.
        if (!hidden) {
            warehouseAnalytics.reportWarehouseFilterPageLoadEvent();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        warehouseAnalytics.reportWarehouseFilterPageLoadEvent();
        getViewHolder().mMapFilterCell.loadFilters();
        getViewHolder().mApply.setOnClickListener(v -> {
            warehouseAnalytics.reportApplyFilterClickEvent(false);
            // applyFilters finds item rows by tag inside the fragment's view tree, so it needs a
            // non-null root.
            if (MapFilterFragment.this.getView() != null) {
                if (mapFilterManager.applyFilters(getView())) {
                    if (getContext() != null) {
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("LOCAL_BROADCAST_ACTION_FILTER"));
                    }
                }
            }
            // Runs whether or not anything changed, so pressing apply closes the screen whenever
            // an activity is attached.
            if(getActivity() != null) {
                getActivity().finish();
            }
        });
    }
}
