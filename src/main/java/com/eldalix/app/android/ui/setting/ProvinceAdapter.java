/*
 * Lists province names in a RecyclerView with one radio button per row and saves the tapped
 * province as a two-letter upper-case code. The saved code is read once when the adapter is built
 * and compared with each row's code during binding to decide which radio button is checked.
 * Tapping a row stores that row's code in GeneralPreferences and then finishes the hosting
 * activity, so a choice closes the list screen.
 */
package com.eldalix.app.android.ui.setting;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder> {

    /**
     * Display names, one per row; each must have at least two characters, because its code is
     * taken from its first two.
     */
    private String[] mProvinces;
    /**
     * Saved code captured at construction and never re-read, so rows are checked against the value
     * present when the adapter was created.
     */
    private String mUserProvince;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatRadioButton mAppCompatRadioButton;
        public View provinceContainer;
        public TextView provinceText;

        public ViewHolder(View view) {
            super(view);

            mAppCompatRadioButton = view.findViewById(R.id.listItem_region_select_canada);
            provinceContainer = view.findViewById(R.id.fragment_province_select_container);
            provinceText = view.findViewById(R.id.province_text);
        }
    }

    public ProvinceAdapter(String[] provinces) {
        mProvinces = provinces;
        this.mUserProvince = GeneralPreferences.getInstance().getProvince();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_province, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String province = mProvinces[position];
        holder.provinceText.setText(province);
        // The row's code is its first two characters upper-cased, e.g. an entry "Ontario" gives
        // "ON"; only a stored value equal to that code checks the radio button.
        final String provinceData = province.substring(0, 2).toUpperCase();
        // Both branches set the state because a recycled holder still carries the checked state of
        // the row it last showed.
        if (provinceData.equals(mUserProvince)) {
            holder.mAppCompatRadioButton.setChecked(true);
        } else {
            holder.mAppCompatRadioButton.setChecked(false);
        }
        // The listener captures this row's name, so a tap saves the code of the row the holder was
        // bound for.
        holder.provinceContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String provinceData = province.substring(0, 2).toUpperCase();
                if (holder.mAppCompatRadioButton.isChecked()) {
                    holder.mAppCompatRadioButton.setChecked(false);
                } else {
                    holder.mAppCompatRadioButton.setChecked(true);
                }
                // The view's context must be an Activity for the cast on the next line to succeed;
                // finishing closes the list right after the save.
                GeneralPreferences.getInstance().setProvince(provinceData);
                ((Activity) view.getContext()).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mProvinces.length;
    }

    private final CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            String province = (String) buttonView.getText();
            String provinceData = province.substring(0, 2).toUpperCase();
            GeneralPreferences.getInstance().setProvince(provinceData);
            ((Activity) buttonView.getContext()).finish();
        }
    };
}
