package com.eldalix.app.android.ui.setting.regionselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalix.app.android.R;

import java.util.List;

/**
 * RegionSelectFragment's list of regions (written from its calls, in the shape of ProvinceAdapter, on the same row
 * layout): one radio row a region, the row of the selected region's code checked. A click on a row checks it and
 * hands its region to the listener.
 */
public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.ViewHolder> {

    /** A region: its code (for example "CA") and the name shown. */
    public static class RegionItem {
        public final String code;
        public final String name;

        public RegionItem(String code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RegionItem regionItem);
    }

    private final Context context;
    private final List<RegionItem> regionItems;
    private String selectedRegion;
    private OnItemClickListener onItemClickListener;

    public RegionAdapter(Context context, List<RegionItem> regionItems, String selectedRegion) {
        this.context = context;
        this.regionItems = regionItems;
        this.selectedRegion = selectedRegion;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return regionItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatRadioButton radioButton;
        public View container;
        public TextView regionText;

        public ViewHolder(View v) {
            super(v);
            radioButton = v.findViewById(R.id.listItem_region_select_canada);
            container = v.findViewById(R.id.fragment_province_select_container);
            regionText = v.findViewById(R.id.province_text);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_province, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RegionItem regionItem = regionItems.get(position);
        holder.regionText.setText(regionItem.name);
        holder.radioButton.setChecked(regionItem.code.equals(selectedRegion));
        holder.container.setOnClickListener(v -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            RegionItem clicked = regionItems.get(adapterPosition);
            selectedRegion = clicked.code;
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(clicked);
            }
        });
    }
}
