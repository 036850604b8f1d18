/*
 * Shows the region-specific filter checkboxes and, when the apply button is tapped, copies their
 * states into the shared manager. A local broadcast with the action LOCAL_BROADCAST_ACTION_FILTER
 * is sent only when at least one filter's state differs from before. The host activity is finished
 * in either case. The view holder supplies the layout and binds the cell and button.
 */
package com.eldalix.app.android.findastore.map.filter;

import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;

import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseFragment;
import com.raizlabs.widget.FontButton;

/**
 * Fragment for displaying and handling input for filters for the map.
 */

public class MapFilterFragment extends BaseFragment<MapFilterFragment.ViewHolder> {

    public static MapFilterFragment newInstance() {
        return new MapFilterFragment();
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // load list of map filters
        getViewHolder().mMapFilterCell.loadFilters();

        MapFilterFragment parent = this;
        // applyFilters finds each row by its tag under this fragment's root view, so the rows
        // loaded above must still be in place when the button is tapped.
        getViewHolder().mApply.setOnClickListener((i) -> {
            boolean filtersChanged = MapFilterManager.getInstance().applyFilters(parent.getView());
            if (filtersChanged) {
                // only notify listeners if filters changed
                Intent intent = new Intent("LOCAL_BROADCAST_ACTION_FILTER");
                LocalBroadcastManager.getInstance(parent.getContext()).sendBroadcast(intent);
            }

            // This runs even when nothing changed, so tapping apply always closes the screen.
            parent.getActivity().finish();
        });
    }

    static class ViewHolder implements CostcoViewHolder {

        MapFilterCell mMapFilterCell;
        FontButton mApply;

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_map_filter;
        }

        /**
         * Both ids must exist in the layout returned above; otherwise findViewById returns null
         * and onViewCreated fails when it uses these fields.
         */
        @Override
        public void createHolder(View rootView) {
            mMapFilterCell = rootView.findViewById(R.id.fragment_map_filter_cell);
            mApply = rootView.findViewById(R.id.fragment_map_filter_apply);
        }
    }
}
