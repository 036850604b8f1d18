package com.eldalix.app.android.ui.setting.regionselect;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

/**
 * Lists province names and checks the row whose two-letter code matches the saved province. A
 * click saves that code and notifies the listener.
 */
public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder> {

    private final String[] mProvinces;
    private final String mUserProvince;
    private onProvinceClickListener mProvinceClickListener;

    public ProvinceAdapter(@NonNull Context context, String[] provinces) {
        mProvinces = provinces;
        // The saved province is read only once. Rows bound later still compare against this value,
        // even after a click saves a new code.
        mUserProvince = getGeneralPreferences(context).getProvince();
    }

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        GeneralPreferences generalPreferences();

        DesignToken designToken();

        LocaleManager localeManager();
    }

    /**
     * Each lookup goes through the entry point again; the adapter caches no dependency.
     */
    private GeneralPreferences getGeneralPreferences(@NonNull Context context) {
        return getHiltEntryPoint(context).generalPreferences();
    }

    private LocaleManager getLocaleManager(@NonNull Context context) {
        return getHiltEntryPoint(context).localeManager();
    }

    @NonNull
    private DesignToken getDesignToken(@NonNull Context context) {
        return getHiltEntryPoint(context).designToken();
    }


    @NonNull
    private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        // Always resolved through the application context, so any view or activity context passed
        // in works.
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
    }


    // Return the size of your mProvinces (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mProvinces.length;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatRadioButton mAppCompatRadioButton;
        public View provinceContainer;
        public TextView provinceText;

        public ViewHolder(View v) {
            super(v);
            mAppCompatRadioButton = v
                    .findViewById(R.id.listItem_region_select_canada);
            provinceContainer = v.findViewById(R.id.fragment_province_select_container);
            provinceText = v.findViewById(R.id.province_text);

        }
    }

    // Store a reference to the type of clickListener we created
    public void setClickListener(onProvinceClickListener listener) {
        mProvinceClickListener = listener;
    }

    // parent fragment will implement this method to respond to click events
    interface onProvinceClickListener {
        void onProvinceSelected(String province);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each entry needs at least two characters, or substring throws. Its first two letters,
        // upper-cased, form the code, so "ontario" gives "ON".
        String province = mProvinces[position];
        holder.provinceText.setText(province);

        // to check the checkbox of current province
        // using the first two letters of the
        // province enum provided to differentiate the provice
        // Setting the check to the right radio button if the value matches with the selected,
        // and clearing it on recycled rows
        holder.mAppCompatRadioButton.setChecked(province.substring(0, 2).toUpperCase().equals(mUserProvince));

        // setting onClickListeners on an entire row
        holder.provinceContainer.setOnClickListener(v -> {
            // Same derivation as in binding, so the saved code matches what the check compares
            // against.
            final String provinceCode = province.substring(0, 2).toUpperCase();
            if (holder.mAppCompatRadioButton.isChecked()) {
                holder.mAppCompatRadioButton.setChecked(false);
            } else {
                holder.mAppCompatRadioButton.setChecked(true); // Checks the radio button on clicking on the whole row
            }
            // The code is saved before the region event is raised and before the listener runs.
            getGeneralPreferences(v.getContext()).setProvince(provinceCode); // Selecting the province
            getLocaleManager(v.getContext()).raiseRegionChangedEvent(); // Announcing the region change
            // setClickListener must be called before any row is clicked, otherwise this throws a
            // NullPointerException.
            mProvinceClickListener.onProvinceSelected(provinceCode); // Notifying the listener of the selection
        });
    }


    @NonNull
    @Override
    public ProvinceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_province, parent, false);
        final Typeface typeface = getDesignToken(parent.getContext()).getTypographySet().getFontTypeface();
        new FeatureFlagFonts().defaultFonts(typeface, view);
        return new ViewHolder(view);

    }
}
