package com.eldalix.app.android.settings;

import android.app.Activity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // each data item is just a string in this case
        public AppCompatRadioButton mAppCompatRadioButton;

        public ViewHolder(AppCompatRadioButton rb) {
            super(rb);
            mAppCompatRadioButton = rb;
        }
    }

    private String[] mProvinces;
    /**
     * Read once when the adapter is built; a later change shows only in a new adapter.
     */
    private String mUserProvince;

    private final CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            final String provinceString = (String)buttonView.getText();
            // Entries must be at least two characters long. The code is upper-cased here and in
            // the bind comparison, so the stored value is always upper case.
            String newProvince = provinceString.substring(0, 2).toUpperCase();

            GeneralPreferences.getInstance().setProvince(newProvince);
            ((Activity) buttonView.getContext()).finish();
        }
    };

    public ProvinceAdapter(String[] provinces) {
        mProvinces = provinces;
        mUserProvince = GeneralPreferences.getInstance().getProvince();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // create a new view
        AppCompatRadioButton rb = (AppCompatRadioButton) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_province, parent, false);

        return new ViewHolder(rb);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        String provinceString = mProvinces[position];

        holder.mAppCompatRadioButton.setText(provinceString);

        holder.mAppCompatRadioButton.setOnCheckedChangeListener(null);
        // Upper-cases only the list side; the stored value is compared as it is.
        holder.mAppCompatRadioButton.setChecked(provinceString.substring(0,2).toUpperCase().equals(mUserProvince));

        // Attached after setChecked, so the initial check does not save a province or finish the
        // activity.
        holder.mAppCompatRadioButton.setOnCheckedChangeListener(mCheckedChangeListener);

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mProvinces.length;
    }
}
