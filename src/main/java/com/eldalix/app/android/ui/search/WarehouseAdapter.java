/*
 * Binds auto-suggested warehouses into RecyclerView rows of one text view. Each row joins the
 * warehouse label and its address, and colors every case-insensitive match of the search text
 * black. The Lucidworks flag, fetched through a Hilt entry point because the adapter is built with
 * a plain constructor, decides whether the address comes from the item itself or from its search
 * properties. Tapping the text passes the item's base URL to the callback.
 */
package com.eldalix.app.android.ui.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.search.autopredict.AutoSuggestedView;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.ArrayList;

public class WarehouseAdapter extends RecyclerView.Adapter<WarehouseAdapter.WarehouseViewHolder> {

    private final Context context;
    /**
     * Stored by reference. A null list shows no rows, but binding indexes it directly.
     */
    private final ArrayList<AutoSuggestedView> warehouseList;
    private final WarehouseAdapterCallback warehouseAdapterCallback;
    /**
     * Must be non-null because binding calls isEmpty on it. An empty value turns highlighting off.
     */
    private final String searchText;

    public WarehouseAdapter(@NonNull Context context, ArrayList<AutoSuggestedView> warehouseList, String searchText, WarehouseAdapterCallback warehouseAdapterCallback) {
        this.context = context;
        this.warehouseList = warehouseList;
        this.warehouseAdapterCallback = warehouseAdapterCallback;
        this.searchText = searchText;
    }

    @Override
    public void onBindViewHolder(@NonNull WarehouseAdapter.WarehouseViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final AutoSuggestedView autoSuggestedView = warehouseList.get(position);
        // Warehouse label followed by the warehouse address from the api response
        String searchTextInUTF = StringExt.encodedToUTF8(autoSuggestedView.getLabel() + " " +
                (getGeneralPreferences(context).isLucidworksActive() ? autoSuggestedView.getWarehouseAddress() : autoSuggestedView.getSearchProperties().getWarehouseAddress()));
        // The spans cover the whole label-plus-address string, so a match can fall in the label,
        // in the address, or across the joining space.
        final SpannableString spannableString = new SpannableString(searchTextInUTF);
        // Matches are found case-insensitively on the decoded text itself, so the offsets mark the
        // same text that is shown.
        String label = searchTextInUTF;
        String search = this.searchText;
        // Highlight every occurrence of the search text
        if (!search.isEmpty() && SearchHistoryAdapter.indexOfIgnoreCase(label, search, 0) != -1) {
            // Seeded at -1 so the first search starts at index 0.
            int idx = -1;
            // For the label "Seattle", the address "4401 4th Ave" and the search "4", the text
            // "Seattle 4401 4th Ave" gets spans at 8, 9 and 13. Overlapping hits are kept because
            // each search starts one past the last.
            while ((idx = SearchHistoryAdapter.indexOfIgnoreCase(label, search, idx + 1)) != -1) {
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), idx, idx + search.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.mSuggestion.setText(spannableString);
        // Only the text view takes taps, not the whole row. The callback gets the base URL
        // whatever the Lucidworks flag says.
        holder.mSuggestion.setOnClickListener(v -> warehouseAdapterCallback.onWarehouseClicked(autoSuggestedView.getBaseUrl()));
    }

    @NonNull
    @Override
    public WarehouseAdapter.WarehouseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View sView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_warehouse_suggestion, parent,
                false);
        return new WarehouseAdapter.WarehouseViewHolder(sView);
    }

    /**
     * Exposes the singleton GeneralPreferences to this adapter, which is not injected itself.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        GeneralPreferences generalPreferences();
    }

    private GeneralPreferences getGeneralPreferences(@NonNull Context context) {
        HiltEntryPoint hiltEntryPoint = getHiltEntryPoint(context);
        return hiltEntryPoint.generalPreferences();
    }

    /**
     * Uses the application context so the lookup reaches the application-level component whatever
     * context is passed.
     */
    private WarehouseAdapter.HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return warehouseList == null ? 0 : warehouseList.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class WarehouseViewHolder extends RecyclerView.ViewHolder {
        public TextView mSuggestion;

        public WarehouseViewHolder(@NonNull View itemView) {
            super(itemView);
            mSuggestion = itemView.findViewById(R.id.tvSuggestion);
        }
    }

    /**
     * Receives the tapped warehouse's base URL. The adapter does no navigation itself.
     */
    public interface WarehouseAdapterCallback {
        void onWarehouseClicked(String url);
    }
}
